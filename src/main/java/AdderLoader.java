/*
 * Reads a level's spawn data from a resource and hands it to Game.world.addEntity as the game
 * runs. load picks one of two formats and records it in Game.loadMode. In trigger mode, tick
 * releases records in file order whenever the caller's trigger value matches the next stored one.
 * In cell mode, tick scans only the grid cells around the current scroll position and spawns
 * records that come into view. Both paths share the data buffer, the cursor and the record fields,
 * so load must run before tick, and a new load replaces everything the previous one set.
 */
import java.io.DataInputStream;
import java.io.InputStream;

class AdderLoader {
    /**
     * Raw record bytes; in cell mode tick overwrites the type byte of a spawned record with -1, so
     * each record spawns once per load.
     */
    byte[] data;
    int dataLength;
    /**
     * One entry per grid cell in row-major order: [0] is the byte offset of the cell's first
     * record in data, and [1] is the number of 12-byte records in that cell.
     */
    int[][] indexTable;

    int columns = 0;
    int rows = 0;
    int cellSize = 128;
    int totalBytes = 0;
    /**
     * In trigger mode this is the offset of the next unread byte; cell mode reuses it as its scan
     * position.
     */
    int cursor = 0;
    /**
     * Trigger value at which the records at cursor are due; tick compares by equality, so those
     * records wait until tick receives exactly this value.
     */
    int nextTrigger = 0;
    int type = 0;
    int speedX;
    int speedY;
    int spawnX;
    int spawnY;
    int action;
    int width = 0;
    int height = 0;
    int spriteIndex = 0;

    ByteReader byteReader = new ByteReader();

    public AdderLoader() {
        Game.adderLoader = this;
    }

    public void tick(int trigger) {
        if (Game.loadMode == 0) {
            // Spawns every record queued for this trigger; a record is type, speedX, speedY,
            // 4-byte spawnX, 4-byte spawnY, action.
            while (trigger == nextTrigger && cursor < dataLength - 1) {
                type = data[cursor];
                cursor++;
                // Speeds come from single signed bytes, so they range from -128 to 127.
                speedX = data[cursor];
                cursor++;
                speedY = data[cursor];
                cursor++;

                spawnX = byteReader.readInt(data, cursor);
                cursor += 4;

                spawnY = byteReader.readInt(data, cursor);
                cursor += 4;

                action = data[cursor];
                cursor++;

                // Coordinates are passed exactly as stored, while the cell path below passes them
                // relative to the scroll position.
                Game.world.addEntity(type, speedX, speedY, spawnX, spawnY, action);

                // Stopping at the end of the buffer keeps the marker check below from reading past
                // data.
                if (cursor >= dataLength) {
                    return;
                }

                // A -1 byte after a record introduces a new 4-byte trigger, which ends the loop
                // unless it equals the current one; any other byte starts another record that is
                // due now.
                if (data[cursor] == -1) {
                    cursor++;
                    nextTrigger = byteReader.readInt(data, cursor);
                    cursor += 4;
                }
            }
        } else {
            // The scroll values are divided by 16 to get the visible window; with scrollX 3200 and
            // a 128-wide screen the window spans 200 to 328, which with cellSize 128 gives columns
            // 1 to 2 before widening.
            int left = Game.tileMap.scrollX >> 4;
            int right = (Game.tileMap.scrollX >> 4) + Game.screenWidth;
            int top = Game.tileMap.scrollY >> 4;
            int bottom = (Game.tileMap.scrollY >> 4) + Game.screenHeight;
            int firstColumn = left / cellSize;
            int firstRow = top / cellSize;
            int lastColumn = right / cellSize;
            int lastRow = bottom / cellSize;
            // Widens the range by one cell on each side so records just outside the screen are
            // found before they appear; the checks below then clamp it to the grid.
            --firstColumn;
            --firstRow;
            ++lastColumn;
            ++lastRow;

            if (firstColumn < 0) {
                firstColumn = 0;
            }

            if (firstRow < 0) {
                firstRow = 0;
            }

            if (lastColumn >= columns) {
                lastColumn = columns - 1;
            }

            if (lastRow >= rows) {
                lastRow = rows - 1;
            }

            int halfWidth = Game.screenWidth >> 1;
            int halfHeight = Game.screenHeight >> 1;

            for (int column = firstColumn; column <= lastColumn; ++column) {
                for (int row = firstRow; row <= lastRow; ++row) {
                    // Cells are looked up row-major, as column + row * columns.
                    int start = indexTable[column + row * columns][0];

                    // each record is 12 bytes; a spawned one is marked with -1
                    for (cursor = start; cursor < start
                            + indexTable[column + row * columns][1] * 12; cursor += 12) {
                        type = data[cursor];

                        // Records already spawned carry -1 and are skipped, so -1 is never used as
                        // an index into kinds.
                        if (type != -1) {
                            // The sprite's first frame gives the size used to widen the visibility
                            // test.
                            spriteIndex = Game.world.kinds[type].spriteIndex;
                            width = Game.world.sprites.frames[spriteIndex][0].width;
                            height = Game.world.sprites.frames[spriteIndex][0].height;
                            spawnX = byteReader.readInt(data, cursor + 3)
                                    - (Game.tileMap.scrollX >> 4);
                            spawnY = byteReader.readInt(data, cursor + 7)
                                    - (Game.tileMap.scrollY >> 4);

                            // The position is relative to the window's left and top edges found
                            // above; with halfWidth 64 and a 16-wide sprite, a record spawns when
                            // spawnX lies in -80 to 79, and the same test applies vertically.
                            if (spawnX >= -width - halfWidth
                                    && spawnY >= -height - halfHeight
                                    && spawnX < halfWidth + width
                                    && spawnY < halfHeight + height) {
                                // Record layout: 1 speedX, 2 speedY, 3-6 spawnX, 7-10 spawnY,
                                // 11 action.
                                speedX = data[cursor + 1];
                                speedY = data[cursor + 2];
                                action = data[cursor + 11];

                                Game.world.addEntity(type, speedX, speedY, spawnX,
                                        spawnY, action);
                                // The mark lasts until load reads the file again.
                                data[cursor] = -1;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Any exception, including a missing resource or a file shorter than its stated length, ends
     * in the catch with only a printed message, leaving the fields as far as loading got.
     */
    public void load(String name) {
        // Drops the previous buffer before asking for a collection, so the old array can be
        // reclaimed before the new one is allocated.
        data = null;
        System.gc();

        try {
            InputStream stream = this.getClass().getResourceAsStream(
                    "/sets/" + name);

            // The first four bytes hold either the data length or the -99 cell-mode marker.
            dataLength = byteReader.readInt(stream.read(), stream.read(),
                    stream.read(), stream.read());

            // -99 marks a cell-indexed file with a separate "ca" index
            if (dataLength == -99) {
                Game.loadMode = 1;

                dataLength = byteReader.readInt(stream.read(), stream.read(),
                        stream.read(), stream.read());

                data = new byte[dataLength];
                new DataInputStream(stream).readFully(data);
                stream.close();

                totalBytes = dataLength;

                // The index file holds columns, rows and cellSize, followed by two ints per cell.
                InputStream cellStream = this.getClass().getResourceAsStream(
                        "/sets/ca" + name);

                columns = byteReader.readInt(cellStream.read(), cellStream.read(),
                        cellStream.read(), cellStream.read());

                rows = byteReader.readInt(cellStream.read(), cellStream.read(),
                        cellStream.read(), cellStream.read());

                cellSize = byteReader.readInt(cellStream.read(), cellStream.read(),
                        cellStream.read(), cellStream.read());

                // Allocates one entry per cell; the loop then reads exactly columns * rows
                // offset/count pairs.
                indexTable = new int[columns * rows][2];

                for (int cell = 0; cell < columns * rows; ++cell) {
                    indexTable[cell][0] = byteReader.readInt(cellStream.read(),
                            cellStream.read(), cellStream.read(), cellStream.read());

                    indexTable[cell][1] = byteReader.readInt(cellStream.read(),
                            cellStream.read(), cellStream.read(), cellStream.read());
                }

                cellStream.close();
            } else {
                Game.loadMode = 0;

                data = new byte[dataLength];
                new DataInputStream(stream).readFully(data);
                stream.close();

                // In trigger mode the first trigger sits at bytes 1 to 4, so the first record
                // starts at offset 5; byte 0 is not read.
                nextTrigger = byteReader.readInt(data, 1);
                cursor = 5;
            }
        } catch (Exception e) {
            System.out.println("Adder Load-Error!");
        }
    }
}
