package net.dalrolix.world.truenumber.models;

/**
 * Result of LoginServices.whatsAppLogin. No field of it is read anywhere yet.
 */
public class WhatsappLoginResponse {
}
