/*
 * Turns an input string into a linked chain of one-character TokenElement nodes behind an empty
 * head sentinel, then hands reduction and the lookup of underscore runs to a ContentParser. Calls
 * must come in the order setInputToken, readInput, reduceNodes, filterUnderlinedTokenElements; the
 * last returns null before any reduction.
 */
package org.bradarex.clozeparser.parser;

import java.util.ArrayList;

import org.bradarex.clozeparser.decorator.Decorator;

public final class StructuredReader {

	private boolean hasReduced;

	public String inputToken;

	private TokenElement.Type mState = TokenElement.Type.UNDEFINE;
	private TokenElement head = null;
	private TokenElement currentNode = null;

	ContentParser passageParser = new ContentParser();

	public StructuredReader setInputToken(String inputToken) {
		this.inputToken = inputToken;
		return this;
	}

	/**
	 * Rebuilds the chain from scratch and clears hasReduced, so a new read can be reduced again; a
	 * null input throws NullPointerException at length().
	 */
	public TokenElement readInput() {
		hasReduced = false;
		head = new TokenElement();
		currentNode = null;

		// currentNode is reset here, so the first new node links after the new head.
		for (int i = 0, length = inputToken.length(); i < length; ++i) {

			// Each UTF-16 unit becomes its own node, and only '_' counts as underline.
			String nextChar = inputToken.substring(i, i + 1);

			TokenElement.Type type;

			if (nextChar.equals("_")) {
				type = TokenElement.Type.TYPE_UNDERLINE;
			} else {
				type = TokenElement.Type.TYPE_CHARACTER;
			}

			// mState ends up as the type of the last character; on empty input it keeps its
			// earlier value.
			mState = type;
			TokenElement static_node = new TokenElement();
			static_node.setType(type).setPositionStart(i).setCount(1).setCurrentToken(nextChar);

			if (currentNode == null) {
				currentNode = static_node;
				head.setNext(currentNode);
			} else {
				currentNode.setNext(static_node);
				currentNode = currentNode.getNext();
			}
		}
		return head;
	}

	public TokenElement getCurrentNode() {
		return currentNode;
	}

	public TokenElement.Type getState() {
		return mState;
	}

	public TokenElement getHead() {
		return head;
	}

	/**
	 * The head's empty token adds nothing to the joined text.
	 */
	public String concatAllWitDecorator(Decorator decorator){
		return decorator.decorate(getHead().concatRecursive());
	}
	public TokenElement reduceNodes() {
		/*
		 * Reduces only once per read input; later calls return the head as it is.
		 */
		if (!hasReduced) {
			hasReduced = true;
			return passageParser.reduceThem(getHead());
		} else {
			return getHead();
		}
	}

	public ArrayList<TokenElement> filterUnderlinedTokenElements(){

		return passageParser.getUnderlinedTokenElements();
	}
}
