/*
 * Holds one row of bird counts and bird names, for a whole list and for a single refuge, together
 * with the refuge and user ids it belongs to. MyBirdsDao builds it through the six-argument
 * constructor when reading rows, and reads it through the getters when binding. The counts and
 * names are kept as text, and every field may be null. The fields are package-private, so code in
 * this package can also reach them without the accessors.
 */
package com.sydelin.olddao;

public class MyBirds {
    String total_birds_count;
    String total_bird_names;
    Long refuge_id;
    Long user_id;
    String refuge_birds_count;
    String refuge_birds_name;

    public MyBirds() {
    }

    /**
     * The parameter order matches columns 0 to 5 of MYBIRDS. For example, the third argument is
     * refuge_id, which MyBirdsDao reads from cursor offset 2. The assignments themselves can run
     * in any order.
     */
    public MyBirds(String total_birds_count, String total_bird_names, Long refuge_id, Long user_id, String refuge_birds_count, String refuge_birds_name) {
        this.total_birds_count = total_birds_count;
        this.total_bird_names = total_bird_names;
        this.refuge_birds_count = refuge_birds_count;
        this.refuge_birds_name = refuge_birds_name;
        this.refuge_id = refuge_id;
        this.user_id = user_id;
    }

    public String getTotalBirdsCount() {
        return total_birds_count;
    }

    public void setTotalBirdsCount(String total_birds_count) {
        this.total_birds_count = total_birds_count;
    }

    public String getTotalBirdNames() {
        return total_bird_names;
    }

    public void setTotalBirdNames(String total_bird_names) {
        this.total_bird_names = total_bird_names;
    }

    public String getRefugeBirdCount() {
        return refuge_birds_count;
    }

    public void setRefugeBirdCount(String refuge_birds_count) {
        this.refuge_birds_count = refuge_birds_count;
    }

    public String getRefugeBirdNames() {
        return refuge_birds_name;
    }

    public void setRefugeBirdNames(String refuge_birds_name) {
        this.refuge_birds_name = refuge_birds_name;
    }

    public Long getRefugeId() {
        return refuge_id;
    }

    public void setRefugeId(Long refuge_id) {
        this.refuge_id = refuge_id;
    }

    public Long getUserId() {
        return user_id;
    }

    public void setUserId(Long user_id) {
        this.user_id = user_id;
    }
}
