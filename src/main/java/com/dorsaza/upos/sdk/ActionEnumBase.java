package com.dorsaza.upos.sdk;

/**
 * Common marker of the SDK's public types: managers, entities, enums and exceptions.
 */
public interface ActionEnumBase {
}
