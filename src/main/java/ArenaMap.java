/**
 * Half-width of the square arena; units are clamped to within it.
 */
public final class ArenaMap
{
	public int size = 100;
}
