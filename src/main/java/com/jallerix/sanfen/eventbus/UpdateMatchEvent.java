/*
 * Carries four int values: an index flag, a match id, a search type and a sports type. They are
 * set only through the constructor and exposed only through getters. The no-argument constructor
 * leaves all four at 0.
 */
package com.jallerix.sanfen.eventbus;

public class UpdateMatchEvent {
    private int is_index;
    private int match_id;
    private int search_type;
    private int sports_type;

    public UpdateMatchEvent() {
    }

    public UpdateMatchEvent(int is_index, int match_id, int search_type,int sports_type) {
        this.is_index = is_index;
        this.match_id = match_id;
        this.search_type = search_type;
        this.sports_type = sports_type;
    }

    public int getIs_index() {
        return is_index;
    }

    public int getMatch_id() {
        return match_id;
    }

    public int getSearch_type() {
        return search_type;
    }

    public int getSports_type() {
        return sports_type;
    }
}
