/*
 * Immutable promoted-app entry: title, icon URL and app URL, as parsed by AppState.loadMoreApps.
 */
package model;

public class MoreAppItem
{
	private String title;
	private String iconUrl;
	private String appUrl;

	public MoreAppItem(String title, String iconUrl, String appUrl)
	{
		this.title = title;
		this.iconUrl = iconUrl;
		this.appUrl = appUrl;
	}

	public String getTitle()
	{
		return title;
	}

	public String getIconUrl()
	{
		return iconUrl;
	}

	public String getAppUrl()
	{
		return appUrl;
	}
}
