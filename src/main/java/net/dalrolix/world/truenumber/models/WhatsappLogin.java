package net.dalrolix.world.truenumber.models;

/**
 * Result of LoginServices.getAccountFromURL. No field of it is read anywhere yet.
 */
public class WhatsappLogin {
}
