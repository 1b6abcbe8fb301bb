/*
 * Holds the display fields of one match row (time, name, teams, status, half, two scores, a date,
 * a today flag and a quarter) behind plain accessors. It also nests public-field classes shaped
 * like parsed football and basketball schedule and competition data. Nothing in the class converts
 * between the nested classes and the row, so whoever builds a row copies the values across.
 */
package com.dortaria.app.ui.livetv.bean;

import java.util.List;

/**
 * One match row of the live list, filled by LiveTvPresenter from the parsed schedule classes below.
 */
public class LiveItemListBean {
    private String time;
    private String gameName;
    /**
     * The setter stores the given array reference itself, so later changes to that array show
     * through the bean.
     */
    private String[] teamArray;
    private String status;
    private String half;
    /**
     * Scores are kept as strings exactly as given, with no numeric parsing or check here.
     */
    private String scoreTeam1;
    private String scoreTeam2;
    /**
     * gameDate and today are set independently, since nothing here derives today from gameDate, so
     * callers must keep the two consistent.
     */
    private long gameDate;
    private boolean today;
    private String quarter;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String[] getTeamArray() {
        return teamArray;
    }

    public void setTeamArray(String[] teamArray) {
        this.teamArray = teamArray;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getHalf() {
        return half;
    }

    public void setHalf(String half) {
        this.half = half;
    }

    public String getScoreTeam1() {
        return scoreTeam1;
    }

    public void setScoreTeam1(String scoreTeam1) {
        this.scoreTeam1 = scoreTeam1;
    }

    public String getScoreTeam2() {
        return scoreTeam2;
    }

    public void setScoreTeam2(String scoreTeam2) {
        this.scoreTeam2 = scoreTeam2;
    }

    public long getGameDate() {
        return gameDate;
    }

    public void setGameDate(long gameDate) {
        this.gameDate = gameDate;
    }

    public boolean isToday() {
        return today;
    }

    public void setToday(boolean today) {
        this.today = today;
    }

    public void setQuarter(String quarter) {
        this.quarter = quarter;
    }

    /**
     * These classes have public fields and no accessors; the Id, ScoreAll and Score lists hold
     * strings whose meaning is not fixed by this class.
     */
    public static class ScheduleBeanFootBall {
        public List<String> Id;
        public long Date;
        public String Half;
        public List<String> ScoreAll;
        public List<String> Score;
    }

    public static class ScheduleBeanBasketBal {
        public List<String> Id;
        public long Date;
    }

    public static class JCBasketBal {
        public String matchId;
    }

    public static class CompetitionBasketBallScore {
        public String status;
        public String aScore;
        public String bScore;
    }

    /**
     * CompetitionBasketBal adds quarter to the name, shaortName and color fields that
     * CompetitionFootBall also has.
     */
    public static class CompetitionBasketBal {
        public String name;
        public String shaortName;
        public String color;
        public String quarter;
    }

    public static class CompetitionFootBall {
        public String name;
        public String shaortName;
        public String color;
    }
}
