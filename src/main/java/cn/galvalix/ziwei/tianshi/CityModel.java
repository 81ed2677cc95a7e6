/*
 * Immutable holder of one city name, set once in the constructor and only read afterwards.
 */
package cn.galvalix.ziwei.tianshi;

/**
 * One city a search offers.
 */
public class CityModel {
    private final String city;

    public CityModel(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }
}
