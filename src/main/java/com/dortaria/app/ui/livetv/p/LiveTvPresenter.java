/*
 * Loads football and basketball match lists for a live-score screen and passes them to the view
 * through setLiveData, or loadFinish when the basketball score step fails or returns nothing.
 * refreshLiveData picks one request chain. Each request goes through the model with an OkGo
 * callback: convertResponse parses the body into beans, and onSuccess sorts them by game time and
 * finds the first entry for today. Shared state links the chains: a match-id-to-bean map filled by
 * the full basketball and football schedules, a basketball score map, and a count of today entries
 * from the last parse. The lottery variants only return beans already in that map, so a full
 * schedule has to be loaded first or they report no data.
 */
package com.dortaria.app.ui.livetv.p;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;
import com.dortaria.app.ui.livetv.bean.LiveItemListBean;
import com.dortaria.app.ui.livetv.c.ILiveTvControl;
import com.dortaria.app.ui.livetv.m.LiveTvModel;
import com.dortaria.app.utils.TimeFormat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveTvPresenter implements ILiveTvControl.ILiveTvP {


  private ILiveTvControl.ILiveTvV view;
  private ILiveTvControl.ILiveTvM model;


  /**
   * Starts at -1 before any parse. After the basketball schedule parse it equals today's entries
   * minus one; after the football schedule or a lottery parse it equals today's entries.
   */
  private int mTodayTotalNum = -1;
  /**
   * Keyed by element 0 of each schedule Id. jsonDataBasketBall clears it and refills it, while
   * jsonDataFootBall only adds to it. jsonFootBallData looks beans up in it, and the lottery
   * requests check that it is not empty.
   */
  private HashMap<String, LiveItemListBean> mBaketballJcMap;

  /**
   * Stays null until the first score response and is replaced on each one. jsonDataBasketBall
   * reads it, and that parse only runs after a score response with at least one entry.
   */
  private HashMap<String,LiveItemListBean.CompetitionBasketBallScore> mBasketScoreMap=null;

  public LiveTvPresenter(ILiveTvControl.ILiveTvV view) {
    mBaketballJcMap = new HashMap<>();
    this.view = view;
    model = new LiveTvModel();
  }

  @Override
  public HashMap<String, LiveItemListBean> getmBaketballJcDataMap() {
    // Returns the same map object the presenter writes to, so the caller sees the entries from
    // later parses.
    return mBaketballJcMap;
  }

  @Override
  public void setmBaketballJcDataMap(HashMap<String, LiveItemListBean> mBaketballJcDataMap) {
    // Swaps the reference, so later parses fill the given map and the lottery guards test its
    // size.
    this.mBaketballJcMap = mBaketballJcDataMap;
  }


  /**
   * For football, numType 0 to 3 choose the schedule, JC, BD and ZC lists; any other value sends
   * no request and never calls the view. For basketball, 0 loads scores and then the schedule, and
   * any other value loads the lottery list.
   */
  @Override
  public void refreshLiveData(int type, int numType) {
    // type 0 is football, anything else is basketball
    if (type == 0) {
      switch (numType) {
        case 0:
          requestFootBallData();
          break;
        case 1:
          requestFootBallJcData();
          break;
        case 2:
          requestFootBallBdData();
          break;
        case 3:
          requestFootBallZcData();
          break;
      }
    } else {
      if (numType == 0) {
        requestBasketBallScoreData();
      } else {
        requestBasketBallJcData();
      }

    }
  }

  @Override
  public void onDestroy() {
    // Cancels pending OkGo requests whose tag is the model object.
    OkGo.getInstance().cancelTag(model);
  }


  private boolean isToday(long milliseconds) {
    return TimeFormat.isThisTime(milliseconds);
  }

  /**
   * Sorts in place by ascending game date. Collections.sort is stable, so matches with equal dates
   * keep their parse order. Lists with fewer than two items are left unchanged.
   */
  private void sort(List<LiveItemListBean> list) {
    if (list.size() < 2)
      return;
    Collections.sort(list, new Comparator<LiveItemListBean>() {
      @Override
      public int compare(LiveItemListBean data1, LiveItemListBean data2) {
        if (data1.getGameDate() < data2.getGameDate()) {
          return -1;
        } else if (data1.getGameDate() == data2.getGameDate()) {
          return 0;
        } else {
          return 1;
        }
      }
    });
  }


  private void requestBasketBallScoreData() {
    // This is the first step of the basketball chain; the schedule request only starts from this
    // onSuccess.
    model.requestBasketBallScoreDatalist(new AbsCallback<HashMap<String, LiveItemListBean.CompetitionBasketBallScore>>() {
      @Override
      public void onSuccess(Response<HashMap<String, LiveItemListBean.CompetitionBasketBallScore>> response) {
        mBasketScoreMap=response.body();
        // With no scores, the chain stops and the view only gets loadFinish, without any
        // setLiveData call.
        if(mBasketScoreMap.size()>0){
          requestBasketBallData();
        }else{
          view.loadFinish();
        }
      }

      @Override
      public void onError(Response<HashMap<String, LiveItemListBean.CompetitionBasketBallScore>> response) {
        super.onError(response);
        view.loadFinish();
      }

      @Override
      public HashMap<String, LiveItemListBean.CompetitionBasketBallScore> convertResponse(okhttp3.Response response) throws Throwable {
        // The body is read fully as text before the response is closed. Parsing happens here in
        // convertResponse, ahead of onSuccess.
        String s = response.body().string();
        response.close();
        return jsonBasketBallScoreData(s);
      }
    });
  }

  private void requestBasketBallData() {
    model.requestBasketBallDataList(new AbsCallback<List<LiveItemListBean>>() {
      @Override
      public List<LiveItemListBean> convertResponse(okhttp3.Response response) throws Throwable {
        String s = response.body().string();
        response.close();
        // This parse rewrites mBaketballJcMap and mTodayTotalNum during conversion, so both are
        // already updated when onSuccess runs.
        return jsonDataBasketBall(s);
      }

      @Override
      public void onError(Response<List<LiveItemListBean>> response) {
        super.onError(response);
        // On failure the view gets a null list with both indexes -1.
        view.setLiveData(null, -1, -1);
      }

      @Override
      public void onSuccess(Response<List<LiveItemListBean>> response) {
        List<LiveItemListBean> list = response.body();
        // Stays 0 when no item is for today, so that case ends in setLiveData(list, -1, 0).
        int todayIndex = 0;
        if (list.size() > 0) {
          sort(list);
          for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isToday()) {
              // This offsets the sorted position of the first today item by the count from the
              // last parse. For example, first today item at index 4 with mTodayTotalNum 3 gives
              // 7. The count comes from whichever parse ran most recently, not necessarily this
              // list.
              todayIndex = i + mTodayTotalNum;
              view.setLiveData(list, i, todayIndex);
              return;
            }
          }
        }
        view.setLiveData(list, -1, todayIndex);
      }
    });
  }

  private void requestBasketBallJcData() {
    // Returns right away with no request when no schedule has filled the map, because the lottery
    // parse can only return beans found in it.
    if (mBaketballJcMap.size() == 0) {
      view.setLiveData(null, -1, -1);
      return;
    }
    // Today's date is sent in dashed form here; the BD and ZC requests use the compact form.
    String time = TimeFormat.getTime("yyyy-MM-dd");
    model.requestBasketBallJcDataList(time, new AbsCallback<List<LiveItemListBean>>() {
      @Override
      public void onSuccess(Response<List<LiveItemListBean>> response) {
        List<LiveItemListBean> list = response.body();
        int todayIndex = 0;
        if (list.size() > 0) {
          sort(list);
          for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isToday()) {
              // Example for a lottery list: two kept entries are for today, so mTodayTotalNum is
              // 2, and the first of them sorts to index 1, giving 3.
              todayIndex = i + mTodayTotalNum;
              view.setLiveData(list, i, todayIndex);
              return;
            }
          }
        }
        view.setLiveData(list, -1, todayIndex);
      }

      @Override
      public void onError(Response<List<LiveItemListBean>> response) {
        super.onError(response);
        view.setLiveData(null, -1, -1);
      }

      @Override
      public List<LiveItemListBean> convertResponse(okhttp3.Response response) throws Throwable {
        String s = response.body().string();
        response.close();
        return jsonDataBasketBallJc(s);
      }
    });
  }

  private void requestFootBallData() {
    // This request has no map guard because its own parse fills the map.
    String time = TimeFormat.getTime("yyyy-MM-dd");
    model.requestFootBallDataList(time, new AbsCallback<List<LiveItemListBean>>() {
      @Override
      public List<LiveItemListBean> convertResponse(okhttp3.Response response) throws Throwable {
        String s = response.body().string();
        response.close();
        return jsonDataFootBall(s);
      }

      @Override
      public void onError(Response<List<LiveItemListBean>> response) {
        super.onError(response);
        view.setLiveData(null, -1, -1);
      }

      @Override
      public void onSuccess(Response<List<LiveItemListBean>> response) {
        List<LiveItemListBean> list = response.body();
        int todayIndex = 0;
        if (list.size() > 0) {
          sort(list);
          for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isToday()) {
              // The football count is not reduced by one. Three today matches with the first at
              // sorted index 5 give 8.
              todayIndex = i + mTodayTotalNum;
              view.setLiveData(list, i, todayIndex);
              return;
            }
          }
        }
        view.setLiveData(list, -1, todayIndex);
      }
    });
  }

  private void requestFootBallJcData() {
    // The guard only checks that the map has some entry. It does not check which sport's schedule
    // filled it.
    if (mBaketballJcMap.size() == 0) {
      view.setLiveData(null, -1, -1);
      return;
    }
    String time = TimeFormat.getTime("yyyy-MM-dd");
    model.requestFootBallDataJcList(time, new AbsCallback<List<LiveItemListBean>>() {
      @Override
      public void onSuccess(Response<List<LiveItemListBean>> response) {
        List<LiveItemListBean> list = response.body();
        int todayIndex = 0;
        if (list.size() > 0) {
          sort(list);
          for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isToday()) {
              todayIndex = i + mTodayTotalNum;
              view.setLiveData(list, i, todayIndex);
              return;
            }
          }
        }
        view.setLiveData(list, -1, todayIndex);
      }

      @Override
      public void onError(Response<List<LiveItemListBean>> response) {
        super.onError(response);
        view.setLiveData(null, -1, -1);
      }

      @Override
      public List<LiveItemListBean> convertResponse(okhttp3.Response response) throws Throwable {
        String s = response.body().string();
        response.close();
        return jsonDataFootBallJc(s);
      }
    });
  }

  private void requestFootBallBdData() {
    if (mBaketballJcMap.size() == 0) {
      view.setLiveData(null, -1, -1);
      return;
    }
    // Uses the compact date format, unlike the dashed one in the JC requests.
    String time = TimeFormat.getTime("yyyyMMdd");
    model.requestFootBallDataBdList(time, new AbsCallback<List<LiveItemListBean>>() {
      @Override
      public void onSuccess(Response<List<LiveItemListBean>> response) {

        List<LiveItemListBean> list = response.body();
        int todayIndex = 0;
        if (list.size() > 0) {
          sort(list);
          for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isToday()) {
              todayIndex = i + mTodayTotalNum;
              view.setLiveData(list, i, todayIndex);
              return;
            }
          }
        }
        view.setLiveData(list, -1, todayIndex);
      }

      @Override
      public void onError(Response<List<LiveItemListBean>> response) {
        super.onError(response);
        view.setLiveData(null, -1, -1);
      }

      @Override
      public List<LiveItemListBean> convertResponse(okhttp3.Response response) throws Throwable {
        String s = response.body().string();
        response.close();
        return jsonDataFootBallBd(s);
      }
    });
  }

  private void requestFootBallZcData() {
    if (mBaketballJcMap.size() == 0) {
      view.setLiveData(null, -1, -1);
      return;
    }
    String time = TimeFormat.getTime("yyyyMMdd");
    model.requestFootBallDataZcList(time, new AbsCallback<List<LiveItemListBean>>() {
      @Override
      public void onSuccess(Response<List<LiveItemListBean>> response) {
        List<LiveItemListBean> list = response.body();
        int todayIndex = 0;
        if (list.size() > 0) {
          sort(list);
          for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isToday()) {
              todayIndex = i + mTodayTotalNum;
              view.setLiveData(list, i, todayIndex);
              return;
            }
          }
        }
        view.setLiveData(list, -1, todayIndex);
      }

      @Override
      public void onError(Response<List<LiveItemListBean>> response) {
        super.onError(response);
        view.setLiveData(null, -1, -1);
      }

      @Override
      public List<LiveItemListBean> convertResponse(okhttp3.Response response) throws Throwable {
        String s = response.body().string();
        response.close();
        return jsonDataFootBallZc(s);
      }
    });
  }

  /**
   * The "data" field holds JSON as a string and is parsed a second time. Each key of LiveData
   * becomes a map key, and only element 0 of AScore and BScore is kept, as text. Without "data"
   * the result is an empty map, which ends the chain with loadFinish.
   */
  private HashMap<String, LiveItemListBean.CompetitionBasketBallScore> jsonBasketBallScoreData(String data)
          throws JSONException {
    HashMap<String, LiveItemListBean.CompetitionBasketBallScore> map = new HashMap<>();

    JSONObject jsonObject = new JSONObject(data);
    if (jsonObject.has("data")) {
      String s = jsonObject.getString("data");

      JSONObject dataJsonObject = new JSONObject(s);
      JSONObject liveDataJsonObject = dataJsonObject.getJSONObject("LiveData");
      Iterator liveDataKeys = liveDataJsonObject.keys();
      while (liveDataKeys.hasNext()) {
        LiveItemListBean.CompetitionBasketBallScore competition = new LiveItemListBean.CompetitionBasketBallScore();
        String key = liveDataKeys.next().toString();
        JSONObject competitionJsonObject = liveDataJsonObject.getJSONObject(key);
        competition.status = competitionJsonObject.getString("Status");

        JSONArray competition_score_array_AJsonArray = competitionJsonObject.getJSONArray("AScore");
        competition.aScore = competition_score_array_AJsonArray.get(0).toString();
        JSONArray competition_score_array_BJsonArray = competitionJsonObject.getJSONArray("BScore");
        competition.bScore = competition_score_array_BJsonArray.get(0).toString();
        map.put(key, competition);
      }
    }
    return map;
  }

  private List<LiveItemListBean> jsonDataBasketBall(String data) throws JSONException {
    // Clearing comes first, so afterwards the map holds only this response's basketball matches,
    // along with anything added before a parse that fails partway.
    mBaketballJcMap.clear();
      /* Competition */
    List<LiveItemListBean> list = new ArrayList<>();

    JSONObject jsonObject = new JSONObject(data);
    if (jsonObject.has("data")) {
      String s = jsonObject.getString("data");
      JSONObject dataJsonObject = new JSONObject(s);
      JSONObject competition = dataJsonObject.getJSONObject("Competition");
      Iterator keys = competition.keys();
      // Maps each competition key to its name, short name, colour and quarter.
      HashMap<String, LiveItemListBean.CompetitionBasketBal> competitionMap = new HashMap<>();
      while (keys.hasNext()) {
        LiveItemListBean.CompetitionBasketBal competitionBasketBal = new LiveItemListBean.CompetitionBasketBal();
        String key = keys.next().toString();
        JSONObject com = competition.getJSONObject(key);
        String name = com.getString("Name");
        String shortName = com.getString("ShortName");
        String color = com.getString("Color");
        String quarter = com.getString("Quarter");
        competitionBasketBal.name = name;
        competitionBasketBal.shaortName = shortName;
        competitionBasketBal.color = color;
        competitionBasketBal.quarter = quarter;
        competitionMap.put(key, competitionBasketBal);
      }
       /* Team */
      JSONObject team = dataJsonObject.getJSONObject("Team");
      HashMap<String, String> teamMap = new HashMap<>();
      Iterator teamKeys = team.keys();
      while (teamKeys.hasNext()) {
        String key = teamKeys.next().toString();
        teamMap.put(key, team.getString(key));
      }

      // Starts at -1, so four today matches leave 3.
      int todayCount = -1;
      JSONArray schedule = dataJsonObject.getJSONArray("Schedule");
      for (int i = 0; i < schedule.length(); i++) {
        // The Id list is used by position: 0 is the match key for the score map and the shared
        // map, 1 is the competition key, and 2 and 3 are the team keys.
        LiveItemListBean.ScheduleBeanBasketBal schedule_order = new Gson().fromJson(schedule.get(i).toString(), LiveItemListBean.ScheduleBeanBasketBal.class);
        String teamAName = teamMap.get(schedule_order.Id.get(2));
        String teamBName = teamMap.get(schedule_order.Id.get(3));
        if (isToday(schedule_order.Date)) {
          todayCount++;
        }
        LiveItemListBean liveItemListBean = new LiveItemListBean();

        // Scores and status are set only when the score map has this match; otherwise the bean
        // keeps its defaults.
        if(mBasketScoreMap.get(schedule_order.Id.get(0))!=null){
          liveItemListBean.setScoreTeam1(mBasketScoreMap.get(schedule_order.Id.get(0)).aScore);
          liveItemListBean.setScoreTeam2(mBasketScoreMap.get(schedule_order.Id.get(0)).bScore);
          liveItemListBean.setStatus(mBasketScoreMap.get(schedule_order.Id.get(0)).status);
        }
        liveItemListBean.setToday(isToday(schedule_order.Date));
        liveItemListBean.setGameDate(schedule_order.Date);
        liveItemListBean.setTeamArray(new String[]{teamAName, teamBName});
        // Every schedule competition key must exist in Competition. A missing one throws inside
        // convertResponse and stops this parse.
        liveItemListBean.setQuarter(competitionMap.get(schedule_order.Id.get(1)).quarter);
        // Builds labels such as "19:30 " followed by the competition name.
        liveItemListBean.setGameName(TimeFormat.getTime(schedule_order.Date, "HH:mm") + " " + competitionMap.get(schedule_order.Id.get(1)).name);
        liveItemListBean.setTime(TimeFormat.getStringData(schedule_order.Date));
        // A repeated match key replaces the map entry, but both beans stay in the list.
        mBaketballJcMap.put(schedule_order.Id.get(0), liveItemListBean);
        list.add(liveItemListBean);
      }

      mTodayTotalNum = todayCount;
    }
    return list;
  }

  private List<LiveItemListBean> jsonDataBasketBallJc(String data) throws JSONException {
    // Basketball lottery responses go through the same LotteryS parser as the football ones.
    return jsonFootBallData(data);
  }

  private List<LiveItemListBean> jsonDataFootBall(String data) throws JSONException {
    List<LiveItemListBean> list = new ArrayList<>();
    JSONObject jsonObject = new JSONObject(data);
    if (jsonObject.has("data")) {
      String s = jsonObject.getString("data");
      JSONObject dataJsonObject = new JSONObject(s);

      JSONObject competition = dataJsonObject.getJSONObject("Competition");
      Iterator keys = competition.keys();

      HashMap<String, LiveItemListBean.CompetitionFootBall> competitionMap = new HashMap<>();
      while (keys.hasNext()) {
        LiveItemListBean.CompetitionFootBall competitionFootBall = new LiveItemListBean.CompetitionFootBall();
        String key = keys.next().toString();
        JSONObject com = competition.getJSONObject(key);
        String name = com.getString("Name");
        String shortName = com.getString("ShortName");
        String color = com.getString("Color");
        competitionFootBall.name = name;
        competitionFootBall.shaortName = shortName;
        competitionFootBall.color = color;
        competitionMap.put(key, competitionFootBall);
      }

      JSONObject team = dataJsonObject.getJSONObject("Team");
      HashMap<String, String> teamMap = new HashMap<>();
      Iterator teamKeys = team.keys();
      while (teamKeys.hasNext()) {
        String key = teamKeys.next().toString();
        // Each team value is JSON text, and only its Name is used.
        JSONObject teamJsonObject = new JSONObject(team.getString(key));
        teamMap.put(key, teamJsonObject.getString("Name"));
      }
      // Starts at 0, unlike the basketball parse, so the stored count equals today's matches.
      int todayCount = 0;
      JSONArray schedule = dataJsonObject.getJSONArray("Schedule");
      for (int i = 0; i < schedule.length(); i++) {
        LiveItemListBean.ScheduleBeanFootBall schedule_order = new Gson().fromJson(schedule.get(i).toString(), LiveItemListBean.ScheduleBeanFootBall.class);

        String teamAName = teamMap.get(schedule_order.Id.get(2));
        String teamBName = teamMap.get(schedule_order.Id.get(3));
        if (isToday(schedule_order.Date))
          todayCount++;
        LiveItemListBean liveItemListBean = new LiveItemListBean();
        liveItemListBean.setToday(isToday(schedule_order.Date));
        liveItemListBean.setGameDate(schedule_order.Date);
        liveItemListBean.setHalf(schedule_order.Half);
        // Prefers ScoreAll when it has exactly two values, otherwise Score with exactly two. If
        // neither fits, no score is set.
        if (schedule_order.ScoreAll != null && schedule_order.ScoreAll.size() == 2) {
          liveItemListBean.setScoreTeam1(schedule_order.ScoreAll.get(0));
          liveItemListBean.setScoreTeam2(schedule_order.ScoreAll.get(1));
        } else if (schedule_order.Score != null && schedule_order.Score.size() == 2) {
          liveItemListBean.setScoreTeam1(schedule_order.Score.get(0));
          liveItemListBean.setScoreTeam2(schedule_order.Score.get(1));
        }
        liveItemListBean.setToday(isToday(schedule_order.Date));
        liveItemListBean.setTeamArray(new String[]{teamAName, teamBName});
        liveItemListBean.setGameName(TimeFormat.getTime(schedule_order.Date, "HH:mm") + " " + competitionMap.get(schedule_order.Id.get(1)).name);
        liveItemListBean.setTime(TimeFormat.getStringData(schedule_order.Date));
        list.add(liveItemListBean);
        // Adds to the map without clearing it first, so basketball entries from an earlier parse
        // remain alongside the football ones.
        mBaketballJcMap.put(schedule_order.Id.get(0), liveItemListBean);
      }

      mTodayTotalNum = todayCount;
    }
    return list;
  }

  private List<LiveItemListBean> jsonDataFootBallJc(String data) throws JSONException {
    return jsonFootBallData(data);
  }

  private List<LiveItemListBean> jsonDataFootBallBd(String data) throws JSONException {
    return jsonFootBallData(data);
  }

  private List<LiveItemListBean> jsonDataFootBallZc(String data) throws JSONException {
    return jsonFootBallData(data);
  }

  /**
   * Rebuilds the lottery list from the shared map rather than from this response. Only LotteryS
   * entries whose matchId was stored by an earlier basketball or football parse appear, and the
   * same bean objects are returned, not copies. A matchId repeated in LotteryS adds that bean
   * twice and counts it twice. mTodayTotalNum is reset to 0 first, so it ends as the number of
   * today entries kept.
   */
  private List<LiveItemListBean> jsonFootBallData(String data) throws JSONException {
    mTodayTotalNum = 0;
    List<LiveItemListBean> list = new ArrayList<>();
    JSONObject jsonObject = new JSONObject(data);
    if (jsonObject.has("data")) {
      String s = jsonObject.getString("data");
      JSONObject dataJsonObject = new JSONObject(s);

        /*遍历数组 LotteryS*/
      if (dataJsonObject.has("LotteryS")) {
        JSONArray lotteryS = dataJsonObject.getJSONArray("LotteryS");
        for (int i = 0; i < lotteryS.length(); i++) {
          LiveItemListBean.JCBasketBal lotteryS_order = new Gson().fromJson(lotteryS.get(i).toString(), LiveItemListBean.JCBasketBal.class);
          LiveItemListBean liveItemListBean = mBaketballJcMap.get(lotteryS_order.matchId);
          // Lottery entries whose matchId is not in the map are skipped and not counted.
          if (liveItemListBean != null) {
            if (liveItemListBean.isToday()) {
              mTodayTotalNum++;
            }
            list.add(liveItemListBean);
          }
        }
      }
    }
    return list;
  }

}
