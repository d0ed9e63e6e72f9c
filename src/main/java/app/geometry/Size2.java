/*
 * Immutable width and height pair of floats that can be compared, hashed and printed.
 */
package app.geometry;

public class Size2 {

    private final float width;
    private final float height;

    public Size2(float width, float height) {
        this.width = width;
        this.height = height;
    }

    @Override public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (this == o) {
            return true;
        }
        if (o instanceof Size2) {
            Size2 r = (Size2)o;
            // Compares with == on each float, so both fields must match exactly.
            return width == r.width && height == r.height;
        }
        return false;
    }

    public float getHeight() {
        return height;
    }

    public float getWidth() {
        return width;
    }

    @Override public int hashCode() {
        // XORs the raw bit patterns of the two fields, so swapped sizes collide: 2x3 and 3x2 give
        // the same hash.
        return Float.floatToIntBits(width) ^ Float.floatToIntBits(height);
    }

    @Override public String toString() {
        // Prints in float form, e.g. new Size2(2, 3) gives "2.0x3.0".
        return width + "x" + height;
    }
}
