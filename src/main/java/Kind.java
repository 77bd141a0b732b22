/**
 * An entity kind from the level file: the sprite it is drawn with and its full energy.
 */
class Kind {
    int spriteIndex;
    int maxValue;
}
