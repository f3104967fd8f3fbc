/*
 * Holds sample cloze text for the test runs.
 */
package org.bradarex.clozeparser.testcase;

/**
 * Some input data for testing here.
 */
public class Data {
    public static final String PASSAGE_SIX = "Who designed (\u8bbe\u8ba1) the first helicopter (\u76f4\u5347\u98de\u673a)?" +
            " Who ____1 of the most famous pictures in the world?" +
            " Who knew more about the human body than most ____2?" +
            " There is an answer ____3 all these questions --- " +
            "Leonardo de Vinci (\u8fbe\u82ac\u5947).\n" +
            "\u3000\u3000Leonardo may have been the greatest " +
            "genius (\u5929\u624d) ____4 have ever known. He lived " +
            "in Italy around the year 1500, but many of his inventions " +
            "seem modern to us today. For example, one of his notebooks has " +
            "drawings of a helicopter. Of course, he couldn\u2019t ____5 " +
            "a helicopter with the things he had. But scientists say his idea would have worked.\n" +
            "\u3000\u3000But Leonardo ____6 an inventor. He was one of the " +
            "greatest artists of his day. By the time he was twenty years old, " +
            "he was called a master ( \u5927\u5e08) painter, " +
            "and as he got older he became ____7 more famous. " +
            "Sometimes he drew a hand ten different ways ____8 he was ready to paint.\n" +
            "\u3000\u3000Many of Leonardo\u2019s wonderful paintings are still " +
            "with ____9 today. You may know one of his most famous works " +
            "the ____10 woman known as the Mona Lisa.";
}
