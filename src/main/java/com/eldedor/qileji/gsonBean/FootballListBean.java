/*
 * Holds fourteen fields, eleven Strings and three booleans, each through a getter/setter pair with
 * no logic. The boolean fields use is-prefixed getters such as isHomeVictory, while the Strings
 * use get-prefixed ones. This difference matters to any code that finds accessors by naming
 * convention. Nothing ties the three booleans together, so they can all be true or all false at
 * once.
 */
package com.eldedor.qileji.gsonBean;

public class FootballListBean {

    /**
     * Rates are Strings, so their decimal text survives exactly as given, and arithmetic on them
     * needs parsing.
     */
    private String flatTeamRate;
    private String gameId;
    private String gameName;
    private String guestTeamName;
    private String guestTeamRate;
    private String handicapScore;
    /**
     * Defaults to false when never set, like homeDrew and homeVictory, so a fresh bean reads as
     * none of the three.
     */
    private boolean homeDefeat;
    private boolean homeDrew;
    private String homeTeamName;
    private String homeTeamRate;
    private boolean homeVictory;
    private String matchTime;
    private String num;
    private String sceneNumber;

    public String getFlatTeamRate() {
        return flatTeamRate;
    }

    public void setFlatTeamRate(String flatTeamRate) {
        this.flatTeamRate = flatTeamRate;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getGuestTeamName() {
        return guestTeamName;
    }

    public void setGuestTeamName(String guestTeamName) {
        this.guestTeamName = guestTeamName;
    }

    public String getGuestTeamRate() {
        return guestTeamRate;
    }

    public void setGuestTeamRate(String guestTeamRate) {
        this.guestTeamRate = guestTeamRate;
    }

    public String getHandicapScore() {
        return handicapScore;
    }

    public void setHandicapScore(String handicapScore) {
        this.handicapScore = handicapScore;
    }

    public String getHomeTeamName() {
        return homeTeamName;
    }

    public void setHomeTeamName(String homeTeamName) {
        this.homeTeamName = homeTeamName;
    }

    public String getHomeTeamRate() {
        return homeTeamRate;
    }

    public void setHomeTeamRate(String homeTeamRate) {
        this.homeTeamRate = homeTeamRate;
    }

    public String getMatchTime() {
        return matchTime;
    }

    public void setMatchTime(String matchTime) {
        this.matchTime = matchTime;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getSceneNumber() {
        return sceneNumber;
    }

    public void setSceneNumber(String sceneNumber) {
        this.sceneNumber = sceneNumber;
    }

    /**
     * Uses the is-prefix getter form for a boolean. Renaming it to getHomeVictory would change how
     * bean-convention tools see the property.
     */
    public boolean isHomeVictory() {
        return homeVictory;
    }

    public void setHomeVictory(boolean homeVictory) {
        this.homeVictory = homeVictory;
    }

    public boolean isHomeDrew() {
        return homeDrew;
    }

    public void setHomeDrew(boolean homeDrew) {
        this.homeDrew = homeDrew;
    }

    public boolean isHomeDefeat() {
        return homeDefeat;
    }

    public void setHomeDefeat(boolean homeDefeat) {
        this.homeDefeat = homeDefeat;
    }
}
