// Stand-in for MarkdownView (br.tiagohm.markdownview): a style sheet built rule by rule, put inline in the page.
package br.tiagohm.markdownview.css;

public class InternalStyleSheet {
    private final StringBuilder css = new StringBuilder();

    public void addRule(String selector, String... declarations) {
        css.append(selector).append(" {");
        for (String declaration : declarations) {
            String d = declaration.trim();
            css.append(d).append(d.endsWith(";") ? "" : ";");
        }
        css.append("}\n");
    }

    public String toCss() {
        return css.toString();
    }
}
