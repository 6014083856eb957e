/*
 * Builds a fixed table of 24 text layouts, one per scene, and stores it in a static list that
 * other code reads by index. Each entry is created with the number 2 followed by two matching
 * groups: a placeholder label, a size, a "#rrggbb" color, two position values and a font path. The
 * list is only filled when an instance is constructed. The font paths are relative, so if they are
 * passed to Smart_CustomTextView.setTextFont they load from assets, because none starts with "/".
 */
package smart.dimens;

import java.util.ArrayList;

import smart.model.Smart_HNYTextModel;

/**
 * Holds no per-instance state; constructing it exists only to fill the static models list.
 */
public class Smart_TextDimensions {

	/**
	 * Static and null until the first constructor call; each later construction replaces it with a
	 * new list, so references to the old list keep the old entries. Index i holds the scene added
	 * i-th, counting from zero, so scene 1 is models.get(0) and scene 24 is models.get(23). A
	 * lookup with an index outside 0 to 23 throws IndexOutOfBoundsException.
	 */
	static public ArrayList<Smart_HNYTextModel> models;
	
	/**
	 * The order of add calls fixes each scene's index, so inserting or removing an entry shifts
	 * every later scene. In most scenes "His" is the first label, but scenes 4, 8, 12, 13, 16, 19
	 * and 22 put "Her" first, so the first group is not always the same person. Labels containing
	 * "\n" render on two lines. Scenes 2, 14, 15, 19 and 22 use single-line labels. Within each
	 * scene both groups share one font and one color.
	 */
	public Smart_TextDimensions() {

		//Initialization
		models = new ArrayList<Smart_HNYTextModel>();

		//1st Scene
		models.add(new Smart_HNYTextModel(2, "His \n Name ", 27, "#000000", 140, 760, "fonts/1_AYearWithoutRain_1.ttf",
				"Her \n Name", 26, "#000000", 450, 750, "fonts/1_AYearWithoutRain_1.ttf"));

		//2nd Scene
		models.add(new Smart_HNYTextModel(2, "His Name", 25, "#000000", 315, 430, "fonts/2_FONTL__.TTF",
				"Her Name", 25,"#000000", 315, 640, "fonts/2_FONTL__.TTF"));

		//3rd Scene
		models.add(new Smart_HNYTextModel(2, "His \n Name", 27, "#c40916", 100, 500, "fonts/3_Gibberish_1.ttf",
				"Her \n Name", 27, "#c40916", 400, 500, "fonts/3_Gibberish_1.ttf"));

		//4th Scene
		models.add(new Smart_HNYTextModel(2, "Her \n Name ", 22, "#c40916", 200, 600, "fonts/4_HOMINIS_1.ttf",
				"His \n Name ", 20, "#c40916", 430, 680, "fonts/4_HOMINIS_1.ttf"));

		//5th Scene
		models.add(new Smart_HNYTextModel(2, "His \n Name", 30, "#003663", 120, 620, "fonts/5_handsean_1.ttf",
				"Her \n Name", 30, "#003663", 400, 620, "fonts/5_handsean_1.ttf"));

		//6th Scene
		models.add(new Smart_HNYTextModel(2, "His\nName", 28, "#000000", 140, 850, "fonts/6_Hole-Hearted_0.ttf",
				"Her\nName", 28, "#000000", 320, 660, "fonts/6_Hole-Hearted_0.ttf"));

		//7th Scene
		models.add(new Smart_HNYTextModel(2, "His \n Name", 33, "#ffffff", 60, 110, "fonts/7_Dancing Script.ttf",
				"Her \n Name", 33, "#ffffff", 430, 470, "fonts/7_Dancing Script.ttf"));

		//8th Scene
		models.add(new Smart_HNYTextModel(2, "Her \n Name", 35, "#ed1c24", 400, 600, "fonts/8_Pharmount_PersonalUseOnly_0.ttf",
				"His \n Name", 35, "#ed1c24", 100, 600, "fonts/8_Pharmount_PersonalUseOnly_0.ttf"));

		//9th Scene
		models.add(new Smart_HNYTextModel(2, "His \n Name", 25, "#ffffff", 170, 650, "fonts/9_Quikhand_2.ttf",
				"Her \n Name", 25, "#ffffff", 420, 650, "fonts/9_Quikhand_2.ttf"));

		//10th Scene
		models.add(new Smart_HNYTextModel(2, "His \n Name", 40, "#000000", 70, 470, "fonts/10_VLADIMIR.TTF",
				"Her \n Name ", 40, "#000000", 300, 300, "fonts/10_VLADIMIR.TTF"));

		//11th Scene
		models.add(new Smart_HNYTextModel(2, "His \n Name ", 27, "#ffffff", 70, 900, "fonts/11_ah the monster is coming_1.ttf",
				"Her \n Name", 27, "#ffffff", 520, 620, "fonts/11_ah the monster is coming_1.ttf"));

		//12th Scene
		models.add(new Smart_HNYTextModel(2, "Her \n Name", 30, "#000000", 190, 400, "fonts/12_ah the monster is coming_1.ttf",
				"His \n Name", 25, "#000000", 430, 500, "fonts/12_ah the monster is coming_1.ttf"));

		//13th Scene
		models.add(new Smart_HNYTextModel(2, "Her \n Name", 35, "#3e2723", 70, 520, "fonts/13_Dancing Script.ttf",
				"His \n Name", 35, "#3e2723", 400, 720, "fonts/13_Dancing Script.ttf"));

		//14th Scene
		models.add(new Smart_HNYTextModel(2, "His Name", 30, "#000000", 300, 320, "fonts/14_Colfax-Medium_1.otf",
				"Her Name", 30, "#000000", 330, 500, "fonts/14_Colfax-Medium_1.otf"));

		//15th Scene
		models.add(new Smart_HNYTextModel(2, "His Name", 30, "#ffffff", 70, 580, "fonts/15_Mermaid1001_1.ttf",
				"Her Name", 30, "#ffffff", 70, 780, "fonts/15_Mermaid1001_1.ttf"));

		//16th Scene
		models.add(new Smart_HNYTextModel(2, "Her \n Name", 35, "#ffffff", 100, 520, "fonts/16_Mochary_PERSONAL_USE_ONLY.ttf",
				"His \n Name", 35, "#ffffff", 390, 600, "fonts/16_Mochary_PERSONAL_USE_ONLY.ttf"));

		//17th Scene
		models.add(new Smart_HNYTextModel(2, "His \n Name", 20, "#c4c8c9", 150, 650, "fonts/17_MJ AlGhifari Demo_0.ttf",
				"Her \n Name", 20, "#c4c8c9", 430, 650, "fonts/17_MJ AlGhifari Demo_0.ttf"));

		//18th Scene
		models.add(new Smart_HNYTextModel(2, "His \n Name", 30, "#06086e", 60, 700, "fonts/18_Almendra-Regular_1.ttf",
				"Her \n Name", 30, "#06086e", 230, 550, "fonts/18_Almendra-Regular_1.ttf"));

		//19th Scene
		models.add(new Smart_HNYTextModel(2, "Her Name", 25, "#ffffff", 115, 480, "fonts/19_flxgirl.ttf",
				"His Name", 25, "#ffffff", 430, 630, "fonts/19_flxgirl.ttf"));

		//20th Scene
		models.add(new Smart_HNYTextModel(2, "His \n Name", 25, "#023f52", 130, 600, "fonts/20_FONTL__.TTF",
				"Her \n Name", 25, "#023f52", 380, 600, "fonts/20_FONTL__.TTF"));

		//21th Scene
		models.add(new Smart_HNYTextModel(2, "His \n Name", 33, "#034b01", 100, 570, "fonts/21_Boogaloo-Regular.ttf",
				"Her \n Name", 33, "#034b01", 480, 450, "fonts/21_Boogaloo-Regular.ttf"));

		//22th Scene
		models.add(new Smart_HNYTextModel(2, "Her Name", 23, "#000000", 70, 320, "fonts/22_Note this_1.ttf",
				"His Name", 23, "#000000", 460, 260, "fonts/22_Note this_1.ttf"));

		//23th Scene
		models.add(new Smart_HNYTextModel(2, "His \n Name", 25, "#ffffff", 40, 500, "fonts/23_MeriendaOne-Regular_1.ttf",
				"Her \n Name", 25, "#ffffff", 470, 550, "fonts/23_MeriendaOne-Regular_1.ttf"));

		//24th Scene
		models.add(new Smart_HNYTextModel(2, "His \n Name", 35, "#0d004c", 150, 320, "fonts/24_LET'SEAT.TTF",
				"Her \n Name", 35, "#0d004c", 390, 820, "fonts/24_LET'SEAT.TTF"));

	}


}
