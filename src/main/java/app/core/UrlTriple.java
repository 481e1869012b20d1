/*
 * Immutable generic holder of three values. The fields are final, but the objects they point to
 * can still change.
 */
package app.core;

/**
 * Three values kept together: an HTML resource's URL, its type and its key.
 */
public class UrlTriple<A, B, C> {

	public final A first;
	public final B second;
	public final C third;

	public UrlTriple(A first, B second, C third) {
		this.first = first;
		this.second = second;
		this.third = third;
	}
}
