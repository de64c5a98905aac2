package com.pelvono.org.json;

import java.io.IOException;
import java.io.Writer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSONWriter writes JSON text to a Writer in a cascade of <code>array</code>,
 * <code>endArray</code>, <code>object</code>, <code>endObject</code>,
 * <code>key</code> and <code>value</code> calls. Commas and colons are added,
 * no whitespace is. Calls out of sequence throw a JSONException.
 * <p>
 * <code>mode</code> is 'i' before the first value, 'a' inside an array, 'k'
 * inside an object waiting for a key, 'o' inside an object waiting for the
 * value of a key, and 'd' once the outermost value is closed.
 */
public class JSONWriter {
    private static final int maxdepth = 20;

    /**
     * True when a value has been written at the current level, so the next
     * one needs a comma.
     */
    private boolean comma;

    protected char mode;

    /**
     * The open arrays ('a') and objects ('k').
     */
    private final char[] stack = new char[maxdepth];

    private int top;

    protected Writer writer;

    public JSONWriter(Writer w) {
        this.comma = false;
        this.mode = 'i';
        this.top = 0;
        this.writer = w;
    }

    /**
     * Write a value, or the opening of an array or object, where a value may stand.
     */
    private JSONWriter append(String s) throws JSONException {
        if (this.mode == 'o' || this.mode == 'a') {
            try {
                if (this.comma && this.mode == 'a') {
                    this.writer.write(',');
                }
                this.writer.write(s);
            } catch (IOException e) {
                throw new JSONException(e.toString());
            }
            if (this.mode == 'o') {
                this.mode = 'k';
            }
            this.comma = true;
            return this;
        }
        throw new JSONException("Value out of sequence.");
    }

    public JSONWriter array() throws JSONException {
        return this.begin('a', "[");
    }

    public JSONWriter object() throws JSONException {
        return this.begin('k', "{");
    }

    private JSONWriter begin(char m, String c) throws JSONException {
        if (this.mode == 'i') {
            this.mode = 'o';
        }
        if (this.mode != 'o' && this.mode != 'a') {
            throw new JSONException(m == 'a' ? "Misplaced array." : "Misplaced object.");
        }
        if (this.top >= maxdepth) {
            throw new JSONException("Nesting too deep.");
        }
        this.append(c);
        this.stack[this.top++] = m;
        this.mode = m;
        this.comma = false;
        return this;
    }

    public JSONWriter endArray() throws JSONException {
        return this.end('a', ']');
    }

    public JSONWriter endObject() throws JSONException {
        return this.end('k', '}');
    }

    private JSONWriter end(char m, char c) throws JSONException {
        if (this.mode != m) {
            throw new JSONException(m == 'a' ? "Misplaced endArray." : "Misplaced endObject.");
        }
        try {
            this.writer.write(c);
        } catch (IOException e) {
            throw new JSONException(e.toString());
        }
        this.top -= 1;
        this.mode = this.top == 0 ? 'd' : this.stack[this.top - 1];
        this.comma = true;
        return this;
    }

    public JSONWriter key(String s) throws JSONException {
        if (s == null) {
            throw new JSONException("Null key.");
        }
        if (this.mode != 'k') {
            throw new JSONException("Misplaced key.");
        }
        try {
            if (this.comma) {
                this.writer.write(',');
            }
            this.writer.write(JSONObject.quote(s));
            this.writer.write(':');
        } catch (IOException e) {
            throw new JSONException(e.toString());
        }
        this.comma = false;
        this.mode = 'o';
        return this;
    }

    /**
     * Append a value: null, a Boolean, a Number, a JSONString (its own
     * toJSONString text), or anything else as its quoted toString.
     */
    public JSONWriter value(Object o) throws JSONException {
        if (o == null) {
            return this.append("null");
        }
        if (o instanceof JSONString) {
            return this.append(((JSONString) o).toJSONString());
        }
        if (o instanceof Number) {
            return this.append(JSONObject.numberToString((Number) o));
        }
        if (o instanceof Boolean) {
            return this.append(o.toString());
        }
        return this.append(JSONObject.quote(o.toString()));
    }
}
