/*
 * An immutable event pairing a list selector with a card position; both ints are fixed at
 * construction and stored without range checks.
 */
package cn.galvalix.ziwei.event;

/**
 * Posted when a day card is switched: which list (types 0 or 1) and the card's position.
 */
public class TaDayorTomorrowEvent {

    private final int types;
    private final int position;

    public TaDayorTomorrowEvent(int types, int position) {
        this.types = types;
        this.position = position;
    }

    public int getTypes() {
        return types;
    }

    public int getPosition() {
        return position;
    }
}
