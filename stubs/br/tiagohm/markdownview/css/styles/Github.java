// Stand-in for MarkdownView (br.tiagohm.markdownview): a plain GitHub-like base style that callers add rules to.
package br.tiagohm.markdownview.css.styles;

import br.tiagohm.markdownview.css.InternalStyleSheet;

public class Github extends InternalStyleSheet {
    public Github() {
        addRule("body", "font-family: sans-serif", "font-size: 16px", "line-height: 1.5", "color: #333",
                "background-color: #fff", "margin: 0", "padding: 8px", "word-wrap: break-word");
        addRule("h1, h2, h3, h4, h5, h6", "margin: 16px 0 8px", "font-weight: bold", "line-height: 1.25");
        addRule("p, ul, ol, blockquote, table, pre", "margin: 0 0 12px");
        addRule("a", "color: #0366d6", "text-decoration: none");
        addRule("code, pre", "font-family: monospace", "background-color: #f6f8fa", "border-radius: 3px");
        addRule("pre", "padding: 12px", "overflow: auto");
        addRule("blockquote", "padding: 0 12px", "color: #6a737d", "border-left: 4px solid #dfe2e5");
        addRule("table", "border-collapse: collapse");
        addRule("td, th", "border: 1px solid #dfe2e5", "padding: 6px 12px");
        addRule("img", "max-width: 100%");
    }
}
