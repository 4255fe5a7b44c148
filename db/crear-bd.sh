#!/usr/bin/env bash
# Makes the program's database fresh: drops it, creates it and loads the schema scripts of
# src/main/resources/sql in name order (numbered in load order). Same settings as the program:
# DB_HOST, DB_PORT, DB_NAME, DB_USER, DB_PASSWORD (defaults as in src/main/resources/amipro.properties).
set -euo pipefail
cd "$(dirname "$0")/.."
prop() { sed -n "s/^$1=//p" src/main/resources/amipro.properties; }
host=${DB_HOST:-$(prop db.host)}
port=${DB_PORT:-$(prop db.port)}
name=${DB_NAME:-$(prop db.name)}
user=${DB_USER:-$(prop db.user)}
export PGPASSWORD=${DB_PASSWORD:-$(prop db.password)}
psql=(psql -X -q -h "$host" -p "$port" -U "$user" -v ON_ERROR_STOP=1)
"${psql[@]}" -d postgres -c "DROP DATABASE IF EXISTS \"$name\"" -c "CREATE DATABASE \"$name\""
for f in src/main/resources/sql/*.sql; do
    "${psql[@]}" -d "$name" -f "$f"
done
echo "database $name ready"
