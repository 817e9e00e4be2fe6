/*
 * Holds the bird types and names for one refuge as two strings, keyed by refugeId, which
 * RefugeBirdsDao also uses as the entity key. It has only a three-argument constructor, so every
 * value is supplied up front, and null is allowed.
 */
package com.sydelin.olddao;

public class RefugeBirds {

    private Long refugeId;

    private String birdTypes;
    private String birdNames;

    public RefugeBirds(Long refugeId, String birdTypes, String birdNames) {
        this.refugeId = refugeId;
        this.birdTypes = birdTypes;
        this.birdNames = birdNames;
    }

    public Long getRefugeId() {
        return this.refugeId;
    }

    public void setRefugeId(Long id) {
        this.refugeId = id;
    }

    public String getBirdTypes() {
        return this.birdTypes;
    }

    public void setBirdTypes(String birdTypes) {
        this.birdTypes = birdTypes;
    }

    public String getBirdNames() {
        return this.birdNames;
    }

    public void setBirdNames(String birdNames) {
        this.birdNames = birdNames;
    }
}
