package org.bradarex.clozeparser.parser;

import org.bradarex.clozeparser.decorator.Decorator;

/**
 * Node of a singly linked chain that holds a text run with its type, its 1-based blank serial, its
 * start offset and its length. Chains are walked forward from any node to the end, and editToken
 * rewrites the later offsets after an edit so the runs stay contiguous.
 */
public class TokenElement {

    /**
     * UNDEFINE stays on the head sentinel, which is never given a type.
     */
    enum Type {
        TYPE_CHARACTER, TYPE_UNDERLINE, UNDEFINE
    }

    /**
     * token type[character|underline]
     */
    private Type type = Type.UNDEFINE;

    /**
     * fill in blank serials.
     */
    private int serial;

    /**
     * start position of this token.
     */
    private int positionStart = -1;

    /**
     * how many chars this token has.
     */
    private int count = 0;

    /**
     * Used during reduction, where every merged node holds one character, so count tracks the run
     * length.
     */
    public void increaseCount() {
        ++count;
    }

    /**
     * current gathered token.
     */
    private String currentToken = "";

    /**
     * Linked with TokenElement next.
     */
    private TokenElement next;

    /**
     * Walks from this node, not from the chain head, so calling it on a middle node joins only
     * that node and the ones after it.
     */
    public String concatRecursive() {
        StringBuilder stringBuilder = new StringBuilder();
        TokenElement tokenElement = this;
        while (tokenElement != null) {
            stringBuilder.append(tokenElement.getCurrentToken());
            tokenElement = tokenElement.getNext();
        }
        return stringBuilder.toString();
    }

    public String concatAllWitDecorator(Decorator decorator) {
        return decorator.decorate(concatRecursive());
    }

    /**
     * Decorates the supplied text, not the current token, so the run's underscores are dropped.
     */
    public TokenElement editTokenWithDecorator(Decorator decorator, String inInnerText) {
        String token = decorator.decorate(inInnerText);
        editToken(token);
        return this;
    }

    /**
     * Replaces the token text and shifts the start positions of the following tokens.
     *
     * @param token text token
     */
    public TokenElement editToken(String token) {

        setCurrentToken(token);
        setCount(token.length());

        // Each later start becomes its predecessor's start plus count. For example, a run at 40
        // with count 4 replaced by "KKK" gets count 3, and the next node moves from 44 to 43.
        TokenElement heroThis = getNext();
        TokenElement roamThis = this;
        while (heroThis != null) {
            heroThis.setPositionStart(roamThis.getPositionStart() + roamThis.getCount());
            roamThis = heroThis;
            heroThis = heroThis.getNext();
        }
        return this;
    }

    public TokenElement setSerial(int serial) {
        this.serial = serial;
        return this;
    }

    public int getSerial() {
        return serial;
    }

    /**
     * Concatenates without touching count; reduceThem raises count separately.
     */
    public TokenElement appendToken(String token) {
        currentToken += token;
        return this;
    }

    public TokenElement setType(Type token) {
        type = token;
        return this;
    }

    public boolean hasNext() {
        return next != null;
    }

    public Type getType() {
        return type;
    }

    public int getPositionStart() {
        return positionStart;
    }

    public TokenElement setPositionStart(int positionStart) {
        this.positionStart = positionStart;
        return this;
    }

    public int getCount() {
        return count;
    }

    public TokenElement setCount(int count) {
        this.count = count;
        return this;
    }

    public String getCurrentToken() {
        return currentToken;
    }

    public TokenElement setCurrentToken(String currentToken) {
        this.currentToken = currentToken;
        return this;
    }

    public TokenElement getNext() {
        return next;
    }

    public TokenElement setNext(TokenElement next) {
        this.next = next;
        return this;
    }

    @Override
    public String toString() {
        return "TokenElement{" +
                "type=" + type +
                ", serial=" + serial +
                ", positionStart=" + positionStart +
                ", count=" + count +
                ", currentToken='" + currentToken + '\'' +
                '}';
    }
}
