package cms.main.datacontainer;

import cms.main.data.Message;

/**
 * Reuses a Message to carry settings: about, help, Facebook and Twitter map onto title, text, date
 * and description.
 */
public class SettingsContainer {

	/**
	 * setting object
	 */
	private Message settings = new Message();

	public String getAbout() {
		return settings.getTitle();
	}

	public String getHelp() {
		return settings.getText();
	}

	/**
	 * Facebook value is stored in the Message date field.
	 */
	public String getFacebook() {
		return settings.getDate();
	}

	/**
	 * Twitter value is stored in the Message description field.
	 */
	public String getTwitter() {
		return settings.getDescription();
	}

	/**
	 * @return the settings
	 */
	public Message getSettings() {
		return settings;
	}

	/**
	 * @param settings
	 *            the settings to set
	 */
	public void setSettings(Message settings) {
		this.settings = settings;
	}

	/**
	 * Instance of SingletoneClass
	 */
	private static SettingsContainer instance = null;

	/**
	 * method that sets instance of object
	 * 
	 * 
	 * @param instance
	 *            SettingsContainer object
	 */
	public static void setInstance(SettingsContainer instance) {
		// Replaces the shared instance; null makes the next getInstance create an empty one.
		SettingsContainer.instance = instance;
	}

	/**
	 * method that return instance of SingletoneClass
	 * 
	 * @return instance returns instance of object
	 */
	public static SettingsContainer getInstance() {
		if (instance == null) {
			instance = new SettingsContainer();
		}
		return instance;
	}
}
