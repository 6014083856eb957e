/*
 * Wraps one Smart_HNYTextModel in frame_0, which the magazine-model getter and setter read and
 * write directly.
 */
package smart.model;

public class Smart_HNYModelWrap {

    public Smart_HNYTextModel frame_0;

    public Smart_HNYTextModel getMagazineModel() {
        return this.frame_0;
    }

    public void setMagazineModel(Smart_HNYTextModel obj) {

        this.frame_0 = obj;
    }
}
