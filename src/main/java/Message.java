/**
 * A type code and the already looked-up text to display.
 */
public final class Message
{
	public int type;
	public String text;
}
