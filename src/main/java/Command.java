public interface Command {
    /**
     * Execute the associated command.
     */
    public void execute();
}
