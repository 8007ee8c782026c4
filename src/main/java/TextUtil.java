/**
 * Truncates the buffer to start, then appends an optional plus sign, the value and the suffix.
 */
public final class TextUtil
{

	public static void formatNumber(StringBuffer buffer, int start, int value, String suffix, boolean sign)
	{
		buffer.setLength(start);

		if (sign && value > 0)
		{
			buffer.append('+');
		}
		buffer.append(value).append(suffix);
	}

}
