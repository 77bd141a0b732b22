/**
 * Sound is not played: the game creates this object, and no member of it is called.
 */
class Audio {
}
