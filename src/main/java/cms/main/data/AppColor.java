/*
 * Holds one theme's colors and sizes as raw strings, grouped into header, button and body settings
 * plus four more button entries, with one getter and one setter per field. Values are stored
 * exactly as given, with no parsing, validation or defaults, so fields that were never set stay
 * null. compareTo orders instances by header text color in descending string order.
 */
package cms.main.data;

/**
 * Only compareTo is overridden; there is no equals, so two objects that compare as 0 are still
 * unequal under equals.
 */
public class AppColor implements Comparable<AppColor> {

	/*
	 * boja za layout headera
	 */
	private String headerLayoutColorTop;
	private String headerLayoutColorBottom;
	private String headerTextColor;
	private String headerTextShadowColor;
	/**
	 * Text sizes are strings like the colors and are never converted to numbers here.
	 */
	private String headerTextSize;
	/*
	 * boja za dugme
	 */
	private String buttonLayoutColorTop;
	private String buttonLayoutColorBottom;
	/**
	 * The field is spelled buttonTextColot, while its accessors are getButtonTextColor and
	 * setButtonTextColor, so search by the accessor names.
	 */
	private String buttonTextColot;
	private String buttonTextShadow;
	private String buttonBackgroundColorOnClick;
	private String buttonTextColorOnClick;
	private String buttonTextSize;
	/*
	 * boja za layout contenta
	 */
	private String bodyBackgroundColorTop;
	private String bodyBackgroundColorBottom;
	private String bodyTitleColor;
	private String bodyDescriptionColor;
	private String bodyTextColor;
	/**
	 * These four button fields sit in the body block without a body prefix; each has its own plain
	 * accessor pair below.
	 */
	private String buttonType;
	private String buttonAbout;
	private String buttonHelp;
	private String buttonRefresh;

	public String getHeaderLayoutColorTop() {
		return headerLayoutColorTop;
	}

	public void setHeaderLayoutColorTop(String headerLayoutColorTop) {
		this.headerLayoutColorTop = headerLayoutColorTop;
	}

	public String getHeaderLayoutColorBottom() {
		return headerLayoutColorBottom;
	}

	/**
	 * The parameter is spelled headerLayoutColorBotom but sets headerLayoutColorBottom.
	 */
	public void setHeaderLayoutColorBottom(String headerLayoutColorBotom) {
		this.headerLayoutColorBottom = headerLayoutColorBotom;
	}

	public String getHeaderTextColor() {
		return headerTextColor;
	}

	public void setHeaderTextColor(String headerTextColor) {
		this.headerTextColor = headerTextColor;
	}

	public String getHeaderTextShadowColor() {
		return headerTextShadowColor;
	}

	public void setHeaderTextShadowColor(String headerTextShadowColor) {
		this.headerTextShadowColor = headerTextShadowColor;
	}

	public String getButtonLayoutColorTop() {
		return buttonLayoutColorTop;
	}

	public void setButtonLayoutColorTop(String buttonLayoutColorTop) {
		this.buttonLayoutColorTop = buttonLayoutColorTop;
	}

	public String getButtonLayoutColorBottom() {
		return buttonLayoutColorBottom;
	}

	public void setButtonLayoutColorBottom(String buttonLayoutColorBottom) {
		this.buttonLayoutColorBottom = buttonLayoutColorBottom;
	}

	public String getHeaderTextSize() {
		return headerTextSize;
	}

	public void setHeaderTextSize(String headerTextSize) {
		this.headerTextSize = headerTextSize;
	}

	/**
	 * Returns the buttonTextColot field.
	 */
	public String getButtonTextColor() {
		return buttonTextColot;
	}

	public void setButtonTextColor(String buttonTextColot) {
		this.buttonTextColot = buttonTextColot;
	}

	public String getButtonTextSize() {
		return buttonTextSize;
	}

	public void setButtonTextSize(String buttonTextSize) {
		this.buttonTextSize = buttonTextSize;
	}

	public String getButtonTextShadow() {
		return buttonTextShadow;
	}

	public void setButtonTextShadow(String buttonTextShadow) {
		this.buttonTextShadow = buttonTextShadow;
	}

	public String getButtonTextColorOnClick() {
		return buttonTextColorOnClick;
	}

	public void setButtonTextColorOnClick(String buttonTextColorOnClick) {
		this.buttonTextColorOnClick = buttonTextColorOnClick;
	}

	public String getButtonBackgroundColorOnClick() {
		return buttonBackgroundColorOnClick;
	}

	public void setButtonBackgroundColorOnClick(String buttonBackgroundColorOnClick) {
		this.buttonBackgroundColorOnClick = buttonBackgroundColorOnClick;
	}

	public String getBodyBackgroundColorTop() {
		return bodyBackgroundColorTop;
	}

	public void setBodyBackgroundColorTop(String bodyBackgroundColorTop) {
		this.bodyBackgroundColorTop = bodyBackgroundColorTop;
	}

	public String getBodyBackgroundColorBottom() {
		return bodyBackgroundColorBottom;
	}

	public void setBodyBackgroundColorBottom(String bodyBackgroundColorBottom) {
		this.bodyBackgroundColorBottom = bodyBackgroundColorBottom;
	}

	public String getBodyTitleColor() {
		return bodyTitleColor;
	}

	public void setBodyTitleColor(String bodyTitleColor) {
		this.bodyTitleColor = bodyTitleColor;
	}

	public String getBodyDescriptionColor() {
		return bodyDescriptionColor;
	}

	public void setBodyDescriptionColor(String bodyDescriptionColor) {
		this.bodyDescriptionColor = bodyDescriptionColor;
	}

	public String getBodyTextColor() {
		return bodyTextColor;
	}

	public void setBodyTextColor(String bodyTextColor) {
		this.bodyTextColor = bodyTextColor;
	}

	public String getButtonType() {
		return buttonType;
	}

	public void setButtonType(String buttonType) {
		this.buttonType = buttonType;
	}

	public String getButtonAbout() {
		return buttonAbout;
	}

	public void setButtonAbout(String buttonAbout) {
		this.buttonAbout = buttonAbout;
	}

	public String getButtonHelp() {
		return buttonHelp;
	}

	public void setButtonHelp(String buttonHelp) {
		this.buttonHelp = buttonHelp;
	}

	public String getButtonRefresh() {
		return buttonRefresh;
	}

	public void setButtonRefresh(String buttonRefresh) {
		this.buttonRefresh = buttonRefresh;
	}


	/**
	 * Both objects need a non-null headerTextColor, or the String comparison throws
	 * NullPointerException.
	 */
	@Override
	public int compareTo(AppColor another) {
		// A null argument returns 1, putting this object after it. Otherwise the operands are
		// swapped to give descending order: if this color is "a" and the other's is "b",
		// "b".compareTo("a") is positive, so this object sorts after the other.
		if (another == null)
			return 1;
		// descending by header text color
		return another.headerTextColor.compareTo(headerTextColor);

	}
}
