// Stand-in for the ad SDK's ad request (see README): it carries nothing, as no ad service is reached.
package w0;

public class f_2
{
	public static class a_2
	{
		public f_2 c()
		{
			return new f_2();
		}
	}
}
