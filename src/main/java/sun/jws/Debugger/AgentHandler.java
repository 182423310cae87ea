package sun.jws.Debugger;

/**
 * The agent's receiver of the requests that AgentMessageHandler reads; the same set that
 * AgentProxy sends.
 */
interface AgentHandler extends AgentEvent {
}
