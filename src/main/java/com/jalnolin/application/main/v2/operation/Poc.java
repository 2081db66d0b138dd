package com.jalnolin.application.main.v2.operation;

/**
 * The module grid's key for the push-to-talk tile: a tap asks OperationPresenter.canCheckPoc, which
 * opens the push-to-talk app. Nothing starts this class.
 */
final class Poc {
    /**
     * Private, so no instance can ever be made; only the class itself is used.
     */
    private Poc() {
    }
}
