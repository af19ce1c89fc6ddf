// Stand-in for the ad SDK's ad error (see README): a message.
package w0;

public class a_2
{
	private final String message;

	public a_2(String message)
	{
		this.message = message;
	}

	public String c()
	{
		return message;
	}
}
