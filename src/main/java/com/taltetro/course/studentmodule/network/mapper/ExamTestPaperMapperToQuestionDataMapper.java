/*
 * Parses a JSON array of test paper questions into MyExamModel.QuestionData objects. The Gson used
 * tolerates empty or badly formed numeric strings. The inner deserializer turns an empty string
 * into a sentinel such as -1 and otherwise reads the primitive as the requested type, while
 * booleans go through BooleanJsonDeserializer. After parsing, iOSDataCompatTransfer runs on each
 * entry. A syntax or number-format failure makes the method return null.
 */
package com.taltetro.course.studentmodule.network.mapper;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.taltetro.course.model.MyExamModel;
import com.taltetro.course.other.util.LogManager;
import com.taltetro.course.other.util.gson.BooleanJsonDeserializer;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class ExamTestPaperMapperToQuestionDataMapper {

    /**
     * Registered below for the boxed number types; it compares the target type against both the
     * wrapper class and the primitive class.
     */
    class StringToNumberWithEmptyString implements JsonDeserializer {

        @Override
        public Object deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext context) throws JsonParseException {
            LogManager.i("jsonElement", "TargetType: " + type.toString());
            JsonPrimitive primitive = jsonElement.getAsJsonPrimitive();
            // Empty strings become false for booleans and -1 in the matching numeric type, so ""
            // for a Long field yields -1L.
            if (jsonElement.isJsonNull() || ("".equals(primitive.getAsString()))) {
                if (type == Boolean.class || type == boolean.class) {
                    return false;
                } else if (type == Integer.class || type == int.class) {
                    return -1;
                } else if (type == Double.class || type == double.class) {
                    return -1.0;
                } else if (type == Float.class || type == float.class) {
                    return -1.0F;
                } else if (type == Long.class || type == long.class) {
                    return -1L;
                } else if (type == Short.class || type == short.class) {
                    return (short) -1;
                }
            }else {
                if (type == Boolean.class || type == boolean.class) {
                    return primitive.getAsBoolean();
                } else if (type == Integer.class || type == int.class) {
                    // Only the int branch catches bad text: "12" gives 12, while "abc" prints the
                    // trace and gives -1. The other numeric branches do not catch the exception.
                    try {
                        return primitive.getAsInt();
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        return new Integer(-1);
                    }
                } else if (type == Double.class || type == double.class) {
                    return primitive.getAsDouble();
                } else if (type == Float.class || type == float.class) {
                    return primitive.getAsFloat();
                } else if (type == Long.class || type == long.class) {
                    return primitive.getAsLong();
                } else if (type == Short.class || type == short.class) {
                    return primitive.getAsShort();
                }
            }
            // Reached for types not listed above, and returns the element itself unconverted.
            return jsonElement;
        }
    }

    public ArrayList<MyExamModel.QuestionData> getQuestionDataList(final String jsonTestPaperPulledFromServer) {
        // TypeToken captures the generic list type, which a plain class literal cannot express.
        Type listQuestionDataType = new TypeToken<ArrayList<MyExamModel.QuestionData>>() {
        }.getType();
        ArrayList<MyExamModel.QuestionData> questionDataList = null;
        try {
            // A new Gson is built on every call, and each registration gets its own deserializer
            // instance.
            questionDataList = new GsonBuilder()
                    .registerTypeAdapter(Double.class, new StringToNumberWithEmptyString())
                    .registerTypeAdapter(Integer.class, new StringToNumberWithEmptyString())
                    .registerTypeAdapter(Float.class, new StringToNumberWithEmptyString())
                    .registerTypeAdapter(Long.class, new StringToNumberWithEmptyString())
                    .registerTypeAdapter(Short.class, new StringToNumberWithEmptyString())
                    .registerTypeAdapter(Boolean.class, new BooleanJsonDeserializer())
                    .create().fromJson(jsonTestPaperPulledFromServer, listQuestionDataType );
            // The list is assigned before this loop runs. If a transfer throws
            // NumberFormatException, null is returned instead of a partly transferred list.
            if (questionDataList != null) {
                for (MyExamModel.QuestionData questionData : questionDataList) {
                    questionData.iOSDataCompatTransfer();
                }
            }
        } catch (JsonSyntaxException | NumberFormatException nfe) {
            // A badly formed document raises JsonSyntaxException here as well, so callers must
            // treat null as a failed parse.
            nfe.printStackTrace();
            questionDataList = null;
        }
        return questionDataList;
    }

}
