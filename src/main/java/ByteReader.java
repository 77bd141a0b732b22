/**
 * Reads big-endian ints, each byte taken unsigned.
 */
class ByteReader {
    /**
     * Needs four bytes from offset onward; fewer throws ArrayIndexOutOfBoundsException.
     */
    public int readInt(byte[] data, int offset) {
        return readInt(data[offset], data[offset + 1], data[offset + 2], data[offset + 3]);
    }

    public int readInt(int first, int second, int third, int fourth) {
        // Masking undoes byte sign extension: bytes 0, 0, 1, -1 give 511, not -1.
        return ((first & 255) << 24) | ((second & 255) << 16) | ((third & 255) << 8)
                | (fourth & 255);
    }
}
