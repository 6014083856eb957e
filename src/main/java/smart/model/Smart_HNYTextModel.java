/*
 * Carries two parallel sets of text settings, each a name, size, colour string, x and y position
 * and font, plus a no_frame value.
 */
package smart.model;

public class Smart_HNYTextModel {
    public int no_frame;
    public String name1;
    public int textsize1;
    public String color1;
    public int x1;
    public int y1;
    public String font1;

    /**
     * The second set mirrors the first field for field, with suffix 2 in place of suffix 1.
     */
    public String name2;
    public int textsize2;
    public String color2;
    public int x2;
    public int y2;
    public String font2;

    /**
     * Copies every argument into its field without checks, so null strings stay null.
     */
    public Smart_HNYTextModel(int no_frame, String name1, int textsize1, String color1, int x1, int y1, String font1, String name2, int textsize2, String color2, int x2, int y2, String font2) {
        this.no_frame = no_frame;
        this.name1 = name1;
        this.textsize1 = textsize1;
        this.color1 = color1;
        this.x1 = x1;
        this.y1 = y1;
        this.font1 = font1;

        this.name2 = name2;
        this.textsize2 = textsize2;
        this.color2 = color2;
        this.x2 = x2;
        this.y2 = y2;
        this.font2 = font2;
    }
}
