package org.bradarex.clozeparser.decorator;

/**
 * Decorator to wrap a whole passage into an HTML5 page for a WebView: UTF-8, device-width
 * viewport, readable type. The passage goes into the body unescaped, so its span tags render.
 */
public class Html5TemplateDecorator implements Decorator {
    @Override
    public String decorate(String innerText) {
        return "<!DOCTYPE html>\n" +
                "<html>\n" +
                "<head>\n" +
                "<meta charset=\"utf-8\">\n" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">\n" +
                "<style>\n" +
                "    body { margin: 12px; color: #333333; font-size: 16px; line-height: 1.8;\n" +
                "           word-wrap: break-word; white-space: pre-wrap; }\n" +
                "</style>\n" +
                "</head>\n" +
                "<body>" + innerText + "</body>\n" +
                "</html>";
    }
}
