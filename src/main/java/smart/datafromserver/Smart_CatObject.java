package smart.datafromserver;

/*
 * Smart_CatObject model to represent all categoery components
 */
public class Smart_CatObject {

	public String[] imgePath;
	String catName;
	public String freamNames[];
	public String[] textpath;
	public String[] thumbpath;
	public String[] maskpath;

	/**
	 * Only freamNames is set here; the other arrays stay null until assigned.
	 */
	public Smart_CatObject(String[] freamsPaths) {
		this.freamNames = freamsPaths;
		
	}

	
}
