// Stand-in for the ad SDK's ad error (see README): a message.
package com.google.android.gms.ads;

public class AdError
{
	private final String message;

	/**
	 * Message only; the real AdError also takes a code and a domain.
	 */
	public AdError(String message)
	{
		this.message = message;
	}

	public String getMessage()
	{
		return message;
	}
}
