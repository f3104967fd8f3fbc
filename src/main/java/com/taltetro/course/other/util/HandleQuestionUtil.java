/*
 * Holds one exam's list of big questions as org.json data and grades, scores and updates the
 * user's answers in place. The constructor makes sure each big question carries a "sub_qusetion"
 * array, and the other methods walk that two-level big/small structure by index. User state (the
 * chosen option, typed blank answers, the analysis flag and the favourite flag) is written
 * straight into the small-question objects, so the grading and report methods read back whatever
 * the edit methods stored. answerResult and getSmallQuestionType are the shared core that
 * counting, scoring and reporting call. Most JSON failures are caught per item, so a malformed
 * question is usually skipped rather than ending the whole pass.
 */
package com.taltetro.course.other.util;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance wraps the one question array passed to its constructor, and every method reads or
 * changes those same JSON objects, so there is no separate copy to keep in step.
 */
public class HandleQuestionUtil {

	private int examType;
	private String idsTitle;
	private String ids;
	private int otherId;


	/**
	 * Normalised list of big questions, each holding a "sub_qusetion" array. Its objects are the
	 * same instances as in the caller's array, so edits made here show up there too.
	 */
	private JSONArray questionArray;
	/**
	 * Holds the array exactly as passed in. The constructor adds "sub_qusetion" to its objects, so
	 * its contents change as well.
	 */
	private JSONArray oldQuestionArray;

	/**
	 * Keys under which user state is stored: typed text on each blank entry, and the analysis flag
	 * and chosen option index on the small question itself. smallQuestion(JSONObject) and
	 * showQuestionAnalysis spell the last two as literals, so those strings must stay equal.
	 */
	private String UseAnswerValue = "UserQuestionAnswerValue";
	private String UserIsShowAnalysis = "UserIsShowAnalysis";
	private String UserSelectIndex = "UserSelectIndex";

	public HandleQuestionUtil(JSONArray questionArray, int examType, String ids) {
		this.oldQuestionArray = questionArray;
		this.examType = examType;
		this.ids = ids;

		// An entry that is not a JSON object throws and is left out of the normalised list.
		this.questionArray = new JSONArray();
		for (int i = 0; i < questionArray.length(); i++) {
			try {
				JSONObject questionJsonObject = questionArray.getJSONObject(i);
				// A question with no sub-questions becomes its own single sub-question, so later
				// code can always iterate big then small. For example, a lone choice question at
				// index 0 is then reached as (0, 0).
				if (!questionJsonObject.has("sub_qusetion")) {
					JSONArray arr = new JSONArray();
					arr.put(questionJsonObject);
					questionJsonObject.put("sub_qusetion", arr);
					this.questionArray.put(questionJsonObject);
				} else {
					this.questionArray.put(questionJsonObject);
				}
			} catch (JSONException e) {
			}
		}


	}

	// ===============Base Data Source===========//
	public JSONArray getAnswerSheetQuestionBankArray() {
		// Flattens all sub-questions into one list in big-question order. The objects are shared,
		// so answer state written by dealWithData is visible in the result.
		JSONArray newQuestion = new JSONArray();
		if (questionArray != null) {
			for (int i = 0; i < questionArray.length(); i++) {
				try {
					JSONObject questionJsonObject = questionArray.getJSONObject(i);
					if (questionJsonObject.has("sub_qusetion")) {
						JSONArray subArr = questionJsonObject.getJSONArray("sub_qusetion");
						for (int j = 0; j < subArr.length(); j++) {
							JSONObject smallQuestionJsonObject2 = subArr.getJSONObject(j);
							newQuestion.put(smallQuestionJsonObject2);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return newQuestion;
	}

	public JSONArray getAnserSheetTestArray() {

		JSONArray jsonArr1 = new JSONArray();
		for (int i = 0; i < this.questionArray.length(); i++) {
			try {
				// This first pass collects each big question's tag. A big question without
				// "exam_tag_text" is logged and left out.
				jsonArr1.put(this.questionArray.getJSONObject(i).getString("exam_tag_text"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		// Keeps each tag once, in first-seen order, so tags A, B, A give group A and then group B.
		List<String> arrayList = new ArrayList<String>();
		try {
			for (int i = 0; i < jsonArr1.length(); i++) {
				if (!arrayList.contains(jsonArr1.get(i))) {
					arrayList.add((String) jsonArr1.get(i));
				}
			}
		} catch (JSONException e) {
		}
		JSONArray returnArray = new JSONArray();
		try {
			for (String s : arrayList) {
				JSONArray smaillIdArray = new JSONArray();
				// Each group is a one-key object that maps the tag to an array of sub-question
				// arrays, one per big question with that tag. A getString failure here leaves the
				// loop over tags, so any later groups are not added.
				for (int i = 0; i < questionArray.length(); i++) {
					JSONObject jsonObject = questionArray.getJSONObject(i);
					if (s.equals(jsonObject.getString("exam_tag_text"))) {
						smaillIdArray.put(jsonObject.getJSONArray("sub_qusetion"));
					}
				}
				JSONObject testJsonObject = new JSONObject();
				testJsonObject.put(s, smaillIdArray);
				returnArray.put(testJsonObject);
			}
		} catch (JSONException e) {
		}

		return returnArray;
	}

	public int getNoWriteCount() {
		int noWriteSum = 0;
		// Counts small questions whose type is not "no" and that hold a UserSelectIndex, which
		// dealWithData stores whenever a selection is made.
		for (int i = 0; i < this.questionArray.length(); i++) {
			try {
				JSONArray smiallQuestionArray = questionArray.getJSONObject(i)
						.getJSONArray("sub_qusetion");
				for (int j = 0; j < smiallQuestionArray.length(); j++) {
					if(!getSmallQuestionType(smiallQuestionArray.getJSONObject(j)).equals("no")){
						if(smiallQuestionArray.getJSONObject(j).has(UserSelectIndex)){
							noWriteSum++;
						}
					}
				}
			} catch (JSONException e) {
			}
		}
		return noWriteSum;
	}

	// 获取全部错误或未作答的题目集合
	private JSONArray getAllWrong(){
		// Keeps small questions graded 1 (wrong) or 2 (unanswered) and overwrites each big
		// question's "sub_qusetion" with that filtered list, so this changes the shared question
		// data. Only non-empty lists are added to the result, as bare arrays.
		JSONArray wrongArray = new JSONArray();
		for (int i = 0; i < this.questionArray.length(); i++) {
			try {
				JSONObject bigQuestionJsonObject = questionArray.getJSONObject(i);
				JSONArray newQuestionArray = new JSONArray();
				JSONArray smallQuestionArray = bigQuestionJsonObject.getJSONArray("sub_qusetion");
				for (int j = 0; j < smallQuestionArray.length(); j++) {
					JSONObject smallQuestionJsonObject = smallQuestionArray
							.getJSONObject(j);
					int resultInt = answerResult(smallQuestionJsonObject);
					if(resultInt==1||resultInt==2){
						newQuestionArray.put(smallQuestionJsonObject);
					}
				}
                bigQuestionJsonObject.put("sub_qusetion",newQuestionArray);
				if(newQuestionArray.length()!=0){
					wrongArray.put(newQuestionArray);
				}
			} catch (JSONException e) {
			}
		}

		return wrongArray;
	}


	// ===============Base Data Source===========//

	// ===============Handle Data Source===========//
	public void dealWithData(int bigIndex, int smallIndex,
			PTSmallQuestionModel smallQuestionModel) {

		// Copies the model's analysis flag and answer array onto the small question at (bigIndex,
		// smallIndex). Out-of-range indexes throw and are only logged.
		try {
			JSONObject questionJsonObject = this.questionArray
					.getJSONObject(bigIndex);
			// 修改小题数据
			JSONObject smaillQuestionJsonObject = questionJsonObject
					.getJSONArray("sub_qusetion").getJSONObject(smallIndex);
			// 是否显示解析
			smaillQuestionJsonObject.put(UserIsShowAnalysis,
					smallQuestionModel.isShowAnalysis);
			// 设置答案
			smaillQuestionJsonObject.put("answer", smallQuestionModel.answer);
			// 是否选中
			if (smallQuestionModel.selectIndex != -1) {
				// Index -1 means nothing was chosen, so an earlier selection is kept rather than
				// overwritten.
				smaillQuestionJsonObject.put(UserSelectIndex,
						smallQuestionModel.selectIndex);
			}
			// For big questions of type 8, the "content_json" entry whose "on" equals smallIndex +
			// 1 records the chosen option as "selectText"; for example, smallIndex 2 updates the
			// entry with on 3. If selectIndex is -1, the option lookup throws after the flag and
			// answer above have already been stored.
			if (questionJsonObject.getInt("type") == 8) {
				// 完形填空特殊处理
				JSONArray big8contentJson = questionJsonObject
						.getJSONArray("content_json");
				for (int m = 0; m < big8contentJson.length(); m++) {
					JSONObject json = big8contentJson.getJSONObject(m);
					if (json.has("on")) {
						int on = json.getInt("on");
						if (on == (smallIndex + 1)) {
							JSONObject smallJson = big8contentJson
									.getJSONObject(m);
							smallJson.put("selectText",
									smallQuestionModel.answer
											.getJSONObject(smallQuestionModel.selectIndex));
							big8contentJson.put(m, smallJson);
							questionJsonObject.put("content_json", big8contentJson);
						}
					}
				}
			}

			// 修改完成放回去
			questionJsonObject.getJSONArray("sub_qusetion").put(smallIndex,
					smaillQuestionJsonObject);
			// The objects were edited in place, so these puts store the same instances back at
			// their own positions.
			this.questionArray.put(bigIndex, questionJsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	// 刷题 -----start----
	public PTSmallQuestionModel smallQuestion(JSONObject json) {
		// Required keys are read with get methods, so the first missing key stops the filling and
		// a partly filled model is returned with defaults for the rest. Selection and analysis use
		// opt methods, so an untouched question yields -1 and false.
		PTSmallQuestionModel smallQuestionModel = new PTSmallQuestionModel();
		try {
			smallQuestionModel.setId(json.getInt("id"));
			smallQuestionModel.setQuestion(json.getString("son_content"));
			smallQuestionModel.setAnswer(json.getJSONArray("answer"));
			smallQuestionModel.setMeaning(smallQuestionExplain(json));
			smallQuestionModel.setSelectIndex(json.optInt("UserSelectIndex", -1));
			smallQuestionModel.setShowAnalysis(json
					.optBoolean("UserIsShowAnalysis"));
			smallQuestionModel.setAudioUrl(json.getString("audio_url"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return smallQuestionModel;
	}

	/**
	 * Per-question model built from a small question's JSON. dealWithData reads its fields
	 * directly, and a selectIndex of -1 means no option is chosen.
	 */
	class PTSmallQuestionModel {

		int id;
		String question;
		JSONArray answer;
		String audioUrl;
		JSONArray meaning;
		int selectIndex = -1;
		boolean isShowAnalysis = false;

		public PTSmallQuestionModel() {
		}

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}

		public String getQuestion() {
			return question;
		}

		public void setQuestion(String question) {
			this.question = question;
		}

		public JSONArray getAnswer() {
			return answer;
		}

		public void setAnswer(JSONArray answer) {
			this.answer = answer;
		}

		public JSONArray getMeaning() {
			return meaning;
		}

		public void setMeaning(JSONArray meaning) {
			this.meaning = meaning;
		}

		public int getSelectIndex() {
			return selectIndex;
		}

		public void setSelectIndex(int selectIndex) {
			this.selectIndex = selectIndex;
		}

		public boolean isShowAnalysis() {
			return isShowAnalysis;
		}

		public void setShowAnalysis(boolean isShowAnalysis) {
			this.isShowAnalysis = isShowAnalysis;
		}

		public String getAudioUrl() {
			return audioUrl;
		}

		public void setAudioUrl(String audioUrl) {
			this.audioUrl = audioUrl;
		}

	}

	public JSONObject bigQuestion(int pos) {
		JSONObject bigJSONObject = null;
		try {
			// Returns null when pos is out of range or the entry is not an object.
			bigJSONObject = questionArray.getJSONObject(pos);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bigJSONObject;
	}

	public JSONObject smallQuestion(int bigQuestionIndex, int smallQuestionIndex) {

		JSONObject smallJSONObject = null;
		try {

			// Returns null when either index cannot be resolved.
			smallJSONObject = questionArray.getJSONObject(bigQuestionIndex)
					.getJSONArray("sub_qusetion").getJSONObject(smallQuestionIndex);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return smallJSONObject;
	}

	public PTSmallQuestionModel showQuestionAnalysis(int bigQuestionIndex,
			int smallQuestionIndex) {

		// Marks analysis as shown on the stored small question and returns a model rebuilt from
		// it, so the returned flag and meaning list reflect that change.
		JSONObject json = smallQuestion(bigQuestionIndex, smallQuestionIndex);

		try {
			json.put("UserIsShowAnalysis", true);
			JSONObject bigJsonObject = questionArray
					.getJSONObject(bigQuestionIndex);
			bigJsonObject.getJSONArray("sub_qusetion").put(smallQuestionIndex,
					json);
			questionArray.put(bigQuestionIndex, bigJsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return smallQuestion(json);
	}

	public void questionCollect(int bigQuestionIndex, int smallQuestionIndex) {
		JSONObject json = smallQuestion(bigQuestionIndex, smallQuestionIndex);

		try {
			// Flips the "shoucang" flag. getBoolean throws when the key is absent, so the flag is
			// toggled only on questions that already carry it.
			json.put("shoucang", !json.getBoolean("shoucang"));

			JSONObject bigJsonObject = questionArray
					.getJSONObject(bigQuestionIndex);
			bigJsonObject.getJSONArray("sub_qusetion").put(smallQuestionIndex,
					json);
			questionArray.put(bigQuestionIndex, bigJsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	// 刷题 -----end----

	public JSONArray updateResult() {

		// Builds one report entry per big question with its id, type and an "info" list holding
		// each sub-question's id, type and answerResult code under "true". A missing id or type
		// throws and drops that big question, and "info" is absent when the question has no
		// sub-questions.
		JSONArray resArr = new JSONArray();
		for (int i = 0; i < questionArray.length(); i++) {
			try {
				JSONObject bigQuestionJsonObject = questionArray
						.getJSONObject(i);
				JSONObject jsonObject1 = new JSONObject();
				jsonObject1.put("id", bigQuestionJsonObject.getInt("id"));
				jsonObject1.put("type", bigQuestionJsonObject.getInt("type"));
				JSONArray smallQuestionArray = new JSONArray();
				JSONArray smiallQuestionArray = bigQuestionJsonObject
						.getJSONArray("sub_qusetion");
				for (int j = 0; j < smiallQuestionArray.length(); j++) {
					JSONObject smallQuestionJsonObject = smiallQuestionArray
							.getJSONObject(j);
					JSONObject jsonObject2 = new JSONObject();
					jsonObject2.put("id", smallQuestionJsonObject.getInt("id"));
					jsonObject2.put("type",
							smallQuestionJsonObject.getInt("type"));
					jsonObject2.put("true", answerResult(smallQuestionJsonObject));
					jsonObject2.put("on", "正确答案");
					smallQuestionArray.put(jsonObject2);
					jsonObject1.put("info", smallQuestionArray);
				}
				resArr.put(jsonObject1);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return resArr;

	}

	public Map<String, Integer> questionBankResult() {
		// The flattened list is rebuilt on every call, here once for the total and again at each
		// loop step; every build holds the same objects in the same order.
		JSONArray smalljsonArray = this.answerSheetQuestionBankArray();
		int smallQuestionSum = smalljsonArray.length();
		int correctSum = 0;
		int wrongQuestionSum = 0;
		int skipSum = 0;
		for (int i = 0; i < this.answerSheetQuestionBankArray().length(); i++) {
			try {
				JSONObject smallQuestionJsonObject = this
						.answerSheetQuestionBankArray().getJSONObject(i);
				// Code 0 counts as correct, code 2 (unanswered) goes into "noWriteNum", and code 3
				// (type "no") is removed from the rate's divisor. Code 1 only lowers the rate.
				int result = answerResult(smallQuestionJsonObject);
				if (result == 0) {
					correctSum++;
				}
				if (result == 2) {
					wrongQuestionSum++;
				}
				if (result == 3)
					skipSum++;

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// The rate is correct answers over gradable questions: 10 in total, 2 of type "no" and 6
		// correct give 6/8 = 0.75, reported as 75. With nothing gradable, correctSum is also 0, so
		// 0f/0 is NaN and Math.round returns 0.
		float correctRate = (float) correctSum / (smallQuestionSum - skipSum);
		Map<String, Integer> resultMap = new HashMap<String, Integer>();
		resultMap.put("correctNum", correctSum);
		resultMap.put("noWriteNum", wrongQuestionSum);
		resultMap.put("correctRate", Math.round(correctRate * 100.0F));
		return resultMap;
	}

	public JSONArray answerSheetQuestionBankArray() {
		// Flattens the same way as getAnswerSheetQuestionBankArray, but a big question without
		// "sub_qusetion" throws here and is skipped without logging.
		JSONArray newQuestion = new JSONArray();
		for (int i = 0; i < questionArray.length(); i++) {
			try {
				JSONObject questionJsonObject = questionArray.getJSONObject(i);
				JSONArray subQuestion = questionJsonObject
						.getJSONArray("sub_qusetion");
				for (int j = 0; j < subQuestion.length(); j++) {
					JSONObject smallQuestionJsonObject2 = subQuestion
							.getJSONObject(j);
					newQuestion.put(smallQuestionJsonObject2);
				}
			} catch (JSONException e) {

			}
		}
		return newQuestion;
	}

	// ====answerResult start==== //
	public int answerResult(JSONObject question) {

		// Returns 0 for correct, 1 for wrong, 2 for unanswered and 3 for type "no", which is not
		// graded here.
		String selectType = getSmallQuestionType(question);
		if (selectType.equals("select")) {
			if (!question.has(UserSelectIndex)) {
				return 2;
			}
			try {
				// A choice is right when the chosen option object has a "checkbox" key. An index
				// outside the options throws and falls through to 1.
				int user_select_index = question
						.getInt(UserSelectIndex);
				if (question.getJSONArray("answer")
						.getJSONObject(user_select_index)
						.has("checkbox")) {
					return 0;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return 1;
		}
		if (selectType.equals("empty")) {

			try {
				// Each blank is one entry in "answer", with its accepted strings under "answer"
				// and the user's text under UseAnswerValue. The question counts as unanswered only
				// when no blank has any user text.
				JSONArray answer = question.getJSONArray("answer");
				boolean isFindUserAnszer = false;
				for (int i = 0; i < answer.length(); i++) {
					if (answer.getJSONObject(i).has(UseAnswerValue)) {
						isFindUserAnszer = true; // 判断是否提交了答案
					}
				}
				if (!isFindUserAnszer) {
					return 2; // 未检测到用户输入的答案
				}

				// Every blank must exactly match one of its accepted strings, case included; for
				// example, accepted ["cat"] with input "Cat" returns 1. A blank left without text
				// while others have some throws in getString and is graded 1.
				for (int i = 0; i < answer.length(); i++) {

					JSONObject userSelect = answer.getJSONObject(i);
					String us = userSelect.getString(UseAnswerValue);
					JSONArray ans = userSelect.getJSONArray("answer");
					boolean isFindAnser = false;
					String ans1;
					for (int j = 0; j < ans.length(); j++) {
						ans1 = ans.getString(j);
						if (us.equals(ans1)) {
							isFindAnser = true;
						}
					}

					if (!isFindAnser) {
						return 1; // 用户做错
					}

				}
				return 0; // 答对了
			} catch (JSONException e) {
				e.printStackTrace();
				return 1; // 解析异常按做错处理
			}

		}
		return 3;
	}

	// ====answerResult end==== //

	// 项目中用到的方法的接口======
	/**
	 * 查找小题所在的page
	 */
	public Map<String, Integer> findPage(JSONObject jsonObject) {
		// Returns the big index as "x" and the small index as "y" for the first small question
		// with the same id; the third sub-question of the second big question gives x 1, y 2. With
		// no match, or when the argument has no id, it falls back to 0, 0, the same as a real
		// first question.
		Map<String, Integer> jsonObject2 = new HashMap<String, Integer>();
		for (int i = 0; i < questionArray.length(); i++) {

			try {
				JSONArray smiallQuestionArray = questionArray.getJSONObject(i)
						.getJSONArray("sub_qusetion");

				for (int j = 0; j < smiallQuestionArray.length(); j++) {
					JSONObject smallQuestionJsonObject = smiallQuestionArray
							.getJSONObject(j);
					if (jsonObject.getInt("id") == smallQuestionJsonObject.getInt("id")) {
						jsonObject2.put("x", i);
						jsonObject2.put("y", j);
						return jsonObject2;
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		jsonObject2.put("x", 0);
		jsonObject2.put("y", 0);
		return jsonObject2;

	}
	/*
	 * 试卷总分
	 */
	public double examScore(){
		double sum = 0;
		// Sums each big question's "score". A big question without one is logged and adds nothing.
		for (int i = 0; i < questionArray.length(); i++) {
			try {
				sum+=questionArray.getJSONObject(i).getDouble("score");
			}catch (JSONException e){
				e.printStackTrace();
			}
		}
		return sum;
	}
	/**
	 * 计算得分：每道大题的分数按小题数平分，答对的小题计分
	 *
	 * @return
	 */
	public double getScore() {
		double sum = 0.0;
			for (int i = 0; i < questionArray.length(); i++) {
				try {
					JSONObject jsonObject = questionArray.getJSONObject(i);
					JSONArray smiallQuestionArray = jsonObject
							.getJSONArray("sub_qusetion");
					double score = jsonObject.getDouble("score");
					// Each correct small question earns an equal share: a score of 10 over 4
					// sub-questions gives 2.5 each, so 3 correct answers add 7.5. Codes 1, 2 and 3
					// earn nothing, and an empty sub-question list divides by zero but never adds
					// to the sum.
					double ave = score/smiallQuestionArray.length();

					for (int j = 0; j < smiallQuestionArray.length(); j++) {
						int result = answerResult(smiallQuestionArray.getJSONObject(j));
						if(result==0){
							sum+=ave;
						}
					}
					LogManager.i("score ", "score:" + score + " ave: " + ave + " sum: "+sum );
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		LogManager.i("score ", " sum: "+sum );
		return sum;
	}

	/**
	 * 从记录字符串中读取历史题目
	 *
	 * @param remember
	 * @return
	 */
	public com.alibaba.fastjson.JSONArray redHistoryQuestion(String remember) {
		// The record must be a JSON object whose "mobile_json" string is itself a JSON array,
		// which is parsed with fastjson. Returns null for empty input or when the outer text is
		// not a JSON object.
		if (!TextUtils.isEmpty(remember)) {
			try {
				JSONObject res = new JSONObject(remember);
				return JSON.parseArray(res.optString("mobile_json"));
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

		return null;
	}

	/**
	 * 获取题目类型
	 *
	 * @return "empty" 填空 "no" 主观题 "select" 选择
	 */
	public String getSmallQuestionType(JSONObject jsonObject) {
		// A missing or non-integer "type" stays 0 and so is treated as "select". Only 42, 7 and 71
		// are blanks, and only 43 and 9 are subjective.
		int smaillQuestionType1 = 0;
		try {
			smaillQuestionType1 = jsonObject.getInt("type");
		} catch (JSONException e) {
		}
		if (smaillQuestionType1 == 42
				|| smaillQuestionType1 == 7|| smaillQuestionType1==71)
			return "empty";
		else if(smaillQuestionType1 == 43
				|| smaillQuestionType1 == 9){
			return "no";
		}
		else
			return "select";
	}

	/**
	 * 获取小题解析
	 *
	 * @param object
	 * @return
	 */
	private JSONArray smallQuestionExplain(JSONObject object) {
		JSONObject smallQuestionExplainJson;
		JSONArray smallQuestionExplainJsonArray = new JSONArray();

		// Builds the explanation list as single-key objects, each mapping a label to its text.
		String smallQuestionType = getSmallQuestionType(object);
		// start=================
		if (smallQuestionType.equals("no")) {
			// For subjective questions, a first entry keyed by a status label holds how often the
			// question was attempted and answered wrongly. If either count is missing, that entry
			// is skipped.
			int agree = answerResult(object);
			String txt = "未作答";
			if (agree == 0)
				txt = "正确";
			else if (agree == 1)
				txt = "错误";
			try {
				smallQuestionExplainJson = new JSONObject();
				smallQuestionExplainJson.put(
						txt,
						"本题共作答" + object.getInt("user_exam_info_sum") + "次，答错"
								+ object.getInt("user_exam_info_false") + "次");
				smallQuestionExplainJsonArray.put(smallQuestionExplainJson);
			} catch (JSONException e) {
				e.printStackTrace();
			}

		} // end=============

		// The remaining sections are added in this fixed order, each only when its key exists with
		// non-empty text, so callers receive them in this sequence.
		try {
			if (object.has("content_select_meaning")&&!TextUtils.isEmpty(object.getString("content_select_meaning"))) {
				smallQuestionExplainJson = new JSONObject();
				smallQuestionExplainJson.put("题干选项含义", object
						.getString("content_select_meaning"));
				smallQuestionExplainJsonArray.put(smallQuestionExplainJson);
			}
			if (object.has("content_meaning")&&!TextUtils.isEmpty(object.getString("content_meaning"))) {
				smallQuestionExplainJson = new JSONObject();
				smallQuestionExplainJson.put("题干含义", object.getString("content_meaning"));
				smallQuestionExplainJsonArray.put(smallQuestionExplainJson);
			}
			if (object.has("select_meaning")&&!TextUtils.isEmpty(object.getString("select_meaning"))) {
				smallQuestionExplainJson = new JSONObject();
				smallQuestionExplainJson.put("选项含义", object
						.getString("select_meaning"));
				smallQuestionExplainJsonArray.put(smallQuestionExplainJson);
			}
			if (object.has("answer_des")&&!TextUtils.isEmpty(object.getString("answer_des"))) {
				smallQuestionExplainJson = new JSONObject();
				smallQuestionExplainJson.put("解析", object.getString("answer_des"));
				smallQuestionExplainJsonArray.put(smallQuestionExplainJson);
			}
			if (object.has("interference")&&!TextUtils.isEmpty(object.getString("interference"))) {
				smallQuestionExplainJson = new JSONObject();
				smallQuestionExplainJson
						.put("干扰项分析", object.getString("interference"));
				smallQuestionExplainJsonArray.put(smallQuestionExplainJson);
			}
			if (object.has("error_option")&&!TextUtils.isEmpty(object.getString("error_option"))) {
				smallQuestionExplainJson = new JSONObject();
				smallQuestionExplainJson
						.put("错误选项分析", object.getString("error_option"));
				smallQuestionExplainJsonArray.put(smallQuestionExplainJson);
			}
			if (object.has("study_suggest")&&!TextUtils.isEmpty(object.getString("study_suggest"))) {
				smallQuestionExplainJson = new JSONObject();
				smallQuestionExplainJson
						.put("学习建议", object.getString("study_suggest"));
				smallQuestionExplainJsonArray.put(smallQuestionExplainJson);
			}
			if (object.has("problems")&&!TextUtils.isEmpty(object.getString("problems"))) {
				smallQuestionExplainJson = new JSONObject();
				smallQuestionExplainJson
						.put("解题要素", object.getString("problems"));
				smallQuestionExplainJsonArray.put(smallQuestionExplainJson);
			}
			if (object.has("grammar")&&!TextUtils.isEmpty(object.getString("grammar"))) {
				smallQuestionExplainJson = new JSONObject();
				smallQuestionExplainJson
						.put("语法", object.getString("grammar"));
				smallQuestionExplainJsonArray.put(smallQuestionExplainJson);
			}
			if (object.has("words")&&!TextUtils.isEmpty(object.getString("words"))) {
				smallQuestionExplainJson = new JSONObject();
				smallQuestionExplainJson
						.put("词汇", object.getString("words"));
				smallQuestionExplainJsonArray.put(smallQuestionExplainJson);
			}
			if (object.has("exam_type")&&!TextUtils.isEmpty(object.getString("exam_type"))) {
				smallQuestionExplainJson = new JSONObject();
				smallQuestionExplainJson
						.put("题型", object.getString("exam_type"));
				smallQuestionExplainJsonArray.put(smallQuestionExplainJson);
			}
			if (object.has("hard")&&!TextUtils.isEmpty(object.getString("hard"))) {
				smallQuestionExplainJson = new JSONObject();
				smallQuestionExplainJson
						.put("难度系数", object.getString("hard"));
				smallQuestionExplainJsonArray.put(smallQuestionExplainJson);
			}
			if (object.has("hard_point")&&!TextUtils.isEmpty(object.getString("hard_point"))) {
				smallQuestionExplainJson = new JSONObject();
				smallQuestionExplainJson
						.put("难点", object.getString("hard_point"));
				smallQuestionExplainJsonArray.put(smallQuestionExplainJson);
			}
			if (object.has("summary")&&!TextUtils.isEmpty(object.getString("summary"))) {
				smallQuestionExplainJson = new JSONObject();
				smallQuestionExplainJson
						.put("语篇概述", object.getString("summary"));
				smallQuestionExplainJsonArray.put(smallQuestionExplainJson);
			}
			if (object.has("huati")&&!TextUtils.isEmpty(object.getString("huati"))) {
				smallQuestionExplainJson = new JSONObject();
				smallQuestionExplainJson
						.put("语篇话题", object.getString("huati"));
				smallQuestionExplainJsonArray.put(smallQuestionExplainJson);
			}

		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		return smallQuestionExplainJsonArray;
	}

}
