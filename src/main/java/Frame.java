import javax.microedition.lcdui.Image;

/**
 * One image of a sprite, with its size.
 */
class Frame {
    Image image;
    int width;
    int height;

    public Frame(Image image) {
        this.image = image;
        width = image.getWidth();
        height = image.getHeight();
    }
}
