#!/usr/bin/env bash
# The one command: prepares the libraries and resources, then runs Maven (default goal: test).
set -euo pipefail
cd "$(dirname "$0")"
python3 build/prepare.py
exec mvn -B "${@:-test}"
