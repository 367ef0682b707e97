/*
 * Mutable record for one list item, filled field by field through setters and read back through
 * getters. Only search adds logic: it matches a query against the title and the description.
 */
package cms.main.data;

/**
 * One item of a tab (news, contact, product, comment, ...); every field is null until it is set.
 */
public class Message {

	private String title;
	private String description;
	private String text;
	private String date;
	private String image;
	private String id;
	private String link;
	private String number;
	private String phone;
	private String email;
	private String home;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getHome() {
		return home;
	}

	public void setHome(String home) {
		this.home = home;
	}

	/**
	 * True when the title or the description holds the text, ignoring case.
	 */
	public boolean search(String searchText) {
		// A null query matches nothing, so callers need no null check of their own.
		if (searchText == null) {
			return false;
		}
		// The query is lowered once and each field is lowered on every call, so "KONCERT" matches
		// a title "Koncert".
		String lower = searchText.toLowerCase();
		// The description is tested only when the title does not match, and a null field is
		// skipped instead of throwing.
		return (title != null && title.toLowerCase().contains(lower))
				|| (description != null && description.toLowerCase().contains(lower));
	}
}
