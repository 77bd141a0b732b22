/**
 * An item slot of ObjectTable; no member of it is called.
 */
class Item {
}
