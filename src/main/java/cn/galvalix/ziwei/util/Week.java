/*
 * Holds a weekday number in iWeek; the no-argument constructor leaves it 0.
 */
package cn.galvalix.ziwei.util;

/**
 * A day of the week, 0 to 6.
 */
class Week {

    protected int iWeek;

    public Week() {
    }

    public Week(int week) {
        this.iWeek = week;
    }
}
