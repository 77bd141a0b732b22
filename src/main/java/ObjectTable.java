/**
 * Allocates per-block and per-item state: six byte arrays sized by Game.maxBlocks, Game.maxItems
 * Item objects created up front so no slot is null, and fixed tables of three codes and of three
 * two-byte pairs each. Sizes are read from Game at construction, so later changes there do not
 * resize an existing table.
 */
class ObjectTable {
    byte primaryMode;
    byte secondaryMode;

    byte[] firstBlockStates;
    byte[] secondBlockStates;
    byte[] thirdBlockStates;
    byte[] fourthBlockStates;
    byte[] fifthBlockStates;
    byte[] sixthBlockStates;

    Item[] items;

    byte firstKind;
    byte secondKind;
    byte thirdKind;
    byte fourthKind;

    byte[] codes;

    byte[][] pairs;
    byte[][] tables;

    byte firstCount;
    byte secondCount;
    byte thirdCount;
    byte fourthCount;

    public ObjectTable() {
        firstBlockStates = new byte[Game.maxBlocks];
        secondBlockStates = new byte[Game.maxBlocks];
        thirdBlockStates = new byte[Game.maxBlocks];
        fourthBlockStates = new byte[Game.maxBlocks];
        fifthBlockStates = new byte[Game.maxBlocks];
        sixthBlockStates = new byte[Game.maxBlocks];
        items = new Item[Game.maxItems];
        codes = new byte[3];
        pairs = new byte[3][2];
        tables = new byte[3][2];

        for (int index = 0; index < Game.maxItems; ++index) {
            items[index] = new Item();
        }
    }
}
