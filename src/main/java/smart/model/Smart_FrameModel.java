/*
 * Pairs a frame path with a Boolean availability flag, both set by the constructor.
 */
package smart.model;

public class Smart_FrameModel {

    public String FramePath;

    public Boolean IsAvailable;

    public Smart_FrameModel(String FramePath, Boolean IsAvailable)
    {
        this.FramePath = FramePath;
        this.IsAvailable = IsAvailable;
    }
}
