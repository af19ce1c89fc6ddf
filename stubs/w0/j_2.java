// Stand-in for the ad SDK's full-screen callback (see README): b() closed, c(error) failed to show, e() shown.
package w0;

public abstract class j_2
{
	public void b()
	{
	}

	public void c(a_2 adError)
	{
	}

	public void e()
	{
	}
}
