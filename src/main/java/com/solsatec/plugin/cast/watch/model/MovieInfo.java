package com.solsatec.plugin.cast.watch.model;

/**
 * A movie of the server's movie search (data.movie[]).
 */
public class MovieInfo {
	private java.util.List actor;
	private String country;
	private String slot;
	private String director;
	private String name;
	private String release_date;
	private String type;
	private java.util.List writers;

	public java.util.List getActor() {
		return actor;
	}

	public void setActor(java.util.List actor) {
		this.actor = actor;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getSlot() {
		return slot;
	}

	public void setSlot(String slot) {
		this.slot = slot;
	}

	public String getDirector() {
		return director;
	}

	public void setDirector(String director) {
		this.director = director;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getRelease_date() {
		return release_date;
	}

	public void setRelease_date(String release_date) {
		this.release_date = release_date;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public java.util.List getWriters() {
		return writers;
	}

	public void setWriters(java.util.List writers) {
		this.writers = writers;
	}
}
