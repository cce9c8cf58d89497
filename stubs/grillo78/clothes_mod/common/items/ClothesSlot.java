// Stand-in for the clothes slots (grillo78 clothes mod): the worn-clothes slots, each with its inventory index.
package grillo78.clothes_mod.common.items;

public enum ClothesSlot {
    HEAD, BODY, LEGS, FEET, WRIST;

    public int getID() {
        return ordinal();
    }
}
