/*
 * Holds one song row: a name, a numeric id, duration text and a selection flag.
 */
package com.lantezo.bollywoodringtones.offline.freesongsandmusicapps;

public class SongItem {
    String time;
    int id;
    private String name;
    private String subtitle;
    private boolean selected;

    public int getId() {
        return id;
    }

    SongItem(String name, int id, String time, String subtitle){
        this.name = name;
        this.id = id;
        this.time = time;
        this.subtitle = subtitle;

    }

    public String getName() {
        return name;
    }

    public String getTime() {
        // Turns "00:00" into "00:01" and stores the change back in the field. For example, "00:00"
        // returns "00:01", while "03:15" is returned unchanged.
        time = time.equals("00:00") ? "00:01" : time;
        return time;
    }

    boolean isSelected() {
        return selected;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    void setSelected(boolean selected) {
        this.selected = selected;
    }
    public void setTime(String time) {
        this.time = time;
    }
}
