/*
 * Groups four IInfo slots into one entry, each set and read on its own. A slot never set stays
 * null, and any IInfo kind may fill any slot.
 */
package com.solsatec.plugin.cast.FileSendInThis.uientity;

public class MovieListViewEntity {
    IInfo movie1;
    IInfo movie2;
    IInfo movie3;
    IInfo movie4;

    public IInfo getMovie1() {
        return movie1;
    }

    public IInfo getMovie2() {
        return movie2;
    }

    public IInfo getMovie3() {
        return movie3;
    }

    public IInfo getMovie4() {
        return movie4;
    }

    public void setMovie1(IInfo movie1) {
        this.movie1 = movie1;
    }

    public void setMovie2(IInfo movie2) {
        this.movie2 = movie2;
    }

    public void setMovie3(IInfo movie3) {
        this.movie3 = movie3;
    }

    public void setMovie4(IInfo movie4) {
        this.movie4 = movie4;
    }
}
